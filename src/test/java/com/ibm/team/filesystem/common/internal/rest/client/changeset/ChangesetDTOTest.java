/*
 * Checks the changeset DTOs from outside: the set state of each feature, reflective get/set/unset
 * with adapter notifications, and how containment lists take ownership of child DTOs. Every test
 * builds new objects from the shared factory singleton, so no state carries over between tests.
 * The toString checks use endsWith because the output begins with the object's class and identity,
 * and only the bracketed feature list after that is stable.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.Test;

public class ChangesetDTOTest {
    private static final FilesystemRestClientDTOchangesetFactory FACTORY = FilesystemRestClientDTOchangesetFactory.eINSTANCE;

    @Test
    public void reportKeepsSetUnsetAndNullApart() {
        StructuredWorkspaceUpdateReportDTO report = FACTORY.createStructuredWorkspaceUpdateReportDTO();
        // A new report has every feature unset, and toString prints each one as <unset> rather
        // than as a value.
        assertTrue(report.toString().endsWith(" (repositoryUrl: <unset>, repositoryName: <unset>, workspaceName: <unset>, workspaceItemId: <unset>, hasConflicts: <unset>)"));
        // Setting null still counts as set, so toString below shows "null" for repositoryUrl while
        // untouched features stay <unset>.
        report.setRepositoryUrl(null);
        report.setWorkspaceName("ws");
        // Setting false, the default value, still marks hasConflicts as set: the set flag follows
        // the call, not the value.
        report.setHasConflicts(false);
        assertTrue(report.isSetRepositoryUrl());
        assertTrue(report.isSetHasConflicts());
        assertFalse(report.isHasConflicts());
        assertTrue(report.toString().endsWith(" (repositoryUrl: null, repositoryName: <unset>, workspaceName: ws, workspaceItemId: <unset>, hasConflicts: false)"));
        report.setHasConflicts(true);
        // Unsetting returns the getter to its default, null here, and clears the set flag, so
        // toString goes back to <unset>.
        report.unsetWorkspaceName();
        assertNull(report.getWorkspaceName());
        assertFalse(report.isSetWorkspaceName());
        assertTrue(report.toString().endsWith("workspaceName: <unset>, workspaceItemId: <unset>, hasConflicts: true)"));
        // After the unset, the boolean getter reads false even though true was set last, because
        // the value falls back to the default.
        report.unsetHasConflicts();
        assertFalse(report.isHasConflicts());
        assertFalse(report.isSetHasConflicts());
    }

    @Test
    public void reflectiveAccessReachesEachFeatureAndNotifiesIt() {
        StructuredWorkspaceUpdateReportDTO report = FACTORY.createStructuredWorkspaceUpdateReportDTO();
        final List<Notification> notifications = new ArrayList<Notification>();
        // The adapter records every notification in order, so the last entry in the list is the
        // one the preceding eSet or eUnset produced.
        report.eAdapters().add(new AdapterImpl() {
            public void notifyChanged(Notification msg) {
                notifications.add(msg);
            }
        });
        for (String name : Arrays.asList("repositoryUrl", "repositoryName", "workspaceName", "workspaceItemId")) {
            EStructuralFeature feature = report.eClass().getEStructuralFeature(name);
            // Each value is the feature name plus "Value", e.g. workspaceName gets
            // "workspaceNameValue", and the combined toString check below depends on this.
            report.eSet(feature, name + "Value");
            assertSame(feature, notifications.get(notifications.size() - 1).getFeature());
            assertEquals(name + "Value", report.eGet(feature));
        }
        EStructuralFeature hasConflicts = report.eClass().getEStructuralFeature("hasConflicts");
        report.eSet(hasConflicts, Boolean.TRUE);
        assertSame(hasConflicts, notifications.get(notifications.size() - 1).getFeature());
        assertTrue(report.toString().endsWith(" (repositoryUrl: repositoryUrlValue, repositoryName: repositoryNameValue, workspaceName: workspaceNameValue, workspaceItemId: workspaceItemIdValue, hasConflicts: true)"));
        // The UNSET notification carries the previous value, true, as its old boolean value;
        // afterwards eGet returns the Boolean.FALSE default rather than null.
        report.eUnset(hasConflicts);
        Notification unset = notifications.get(notifications.size() - 1);
        assertEquals(Notification.UNSET, unset.getEventType());
        assertSame(hasConflicts, unset.getFeature());
        assertTrue(unset.getOldBooleanValue());
        assertFalse(report.eIsSet(hasConflicts));
        assertEquals(Boolean.FALSE, report.eGet(hasConflicts));
    }

    @Test
    public void listsContainTheirElementsAndGiveThemUpWhenMoved() {
        StructuredWorkspaceUpdateReportDTO report = FACTORY.createStructuredWorkspaceUpdateReportDTO();
        StructuredComponentUpdateReportDTO component = FACTORY.createStructuredComponentUpdateReportDTO();
        assertFalse(report.isSetComponents());
        // Adding the component to the containment list makes the report its container, under the
        // components feature.
        report.getComponents().add(component);
        assertSame(report, component.eContainer());
        assertSame(report.eClass().getEStructuralFeature("components"), component.eContainingFeature());
        StructuredWorkspaceUpdateReportDTO other = FACTORY.createStructuredWorkspaceUpdateReportDTO();
        // A contained object has only one container, so adding it to other's list removes it from
        // report's list.
        other.getComponents().add(component);
        assertTrue(report.getComponents().isEmpty());
        // The move emptied the list, yet the feature stays set; only unsetComponents clears the
        // flag.
        assertTrue(report.isSetComponents());
        report.unsetComponents();
        assertFalse(report.isSetComponents());

        StructuredComponentConflictItemDTO item = FACTORY.createStructuredComponentConflictItemDTO();
        ShareableDTO shareable = FACTORY.createShareableDTO();
        EStructuralFeature loadedShareables = item.eClass().getEStructuralFeature("loadedShareables");
        // eSet on a many-valued feature fills the list from the given collection, and each element
        // becomes contained by item.
        item.eSet(loadedShareables, Arrays.asList(shareable));
        assertSame(item, shareable.eContainer());
        assertSame(loadedShareables, shareable.eContainingFeature());
        item.setConflictedItemId("id");
        assertTrue(item.toString().endsWith(" (conflictedItemId: id)"));
        // conflictedItemId is unset through the reflective API here, unlike the typed unset calls
        // in the first test; both paths must end at <unset>.
        item.eUnset(item.eClass().getEStructuralFeature("conflictedItemId"));
        // Unsetting a containment list empties it, which also detaches the shareable, so its
        // container becomes null.
        item.eUnset(loadedShareables);
        assertFalse(item.eIsSet(loadedShareables));
        assertNull(shareable.eContainer());
        assertTrue(item.toString().endsWith(" (conflictedItemId: <unset>)"));
    }
}
