/*
 * Tests the resourcePaths containment list of the resource result DTO through both its typed
 * accessors and the reflective EObject interface. The first test follows the list from unset,
 * through a bulk set that notifies an adapter and contains both paths, to a cleared but still set
 * list and then an unset one. The second test shows that a path has at most one owning result.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.Test;

public class ResourceDTOTest {
    private static final FilesystemRestClientDTOresourceFactory FACTORY = FilesystemRestClientDTOresourceFactory.eINSTANCE;

    @Test
    public void resourcePathsAreContainedAndTrackTheirSetState() {
        EclipseWorkspacePathsResultDTO result = FACTORY.createEclipseWorkspacePathsResultDTO();
        // The reflective calls eClass, eGet, eSet and eAdapters are made through this EObject view
        // of the same object.
        EObject resultObject = (EObject)result;
        EStructuralFeature resourcePaths = resultObject.eClass().getEStructuralFeature("resourcePaths");
        final List<Notification> notifications = new ArrayList<Notification>();
        resultObject.eAdapters().add(new AdapterImpl() {
            public void notifyChanged(Notification msg) {
                notifications.add(msg);
            }
        });
        // An unset many-valued feature reads as an empty list, not null, and eIsSet reports false.
        assertTrue(((List)resultObject.eGet(resourcePaths)).isEmpty());
        assertFalse(resultObject.eIsSet(resourcePaths));

        PathDTO first = FACTORY.createPathDTO();
        PathDTO second = FACTORY.createPathDTO();
        // The set keeps the given order, so eContents, which lists the contained children, also
        // equals [first, second].
        resultObject.eSet(resourcePaths, Arrays.asList(first, second));
        assertEquals(Arrays.asList(first, second), result.getResourcePaths());
        assertEquals(Arrays.asList(first, second), resultObject.eContents());
        assertTrue(result.isSetResourcePaths());
        assertSame(result, second.eContainer());
        assertSame(resourcePaths, second.eContainingFeature());
        assertSame(resourcePaths, notifications.get(notifications.size() - 1).getFeature());

        // Clearing removes the elements but leaves the feature set; only the eUnset below makes
        // isSetResourcePaths false.
        result.getResourcePaths().clear();
        assertTrue(result.isSetResourcePaths());
        resultObject.eUnset(resourcePaths);
        assertFalse(result.isSetResourcePaths());
    }

    @Test
    public void pathMovedToAnotherResultLeavesTheFirst() {
        EclipseWorkspacePathsResultDTO result = FACTORY.createEclipseWorkspacePathsResultDTO();
        EclipseWorkspacePathsResultDTO other = FACTORY.createEclipseWorkspacePathsResultDTO();
        PathDTO path = FACTORY.createPathDTO();
        result.getResourcePaths().add(path);
        // Adding the path to a second result moves it there, which leaves the first result's list
        // empty.
        other.getResourcePaths().add(path);
        assertTrue(result.getResourcePaths().isEmpty());
        assertSame(other, path.eContainer());
    }
}
