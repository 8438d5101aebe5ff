/*
 * Checks the sync DTOs: the contributor's set state and toString, reflective round trips over
 * every feature of two DTO classes, and containment of contributors in a contributor list. In the
 * reflective test one adapter is shared by both objects, so a single notification list holds the
 * latest event, whichever object produced it.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.Test;

public class SyncDTOTest {
    private static final FilesystemRestClientDTOsyncFactory FACTORY = FilesystemRestClientDTOsyncFactory.eINSTANCE;

    @Test
    public void contributorKeepsSetUnsetAndNullApart() {
        ContributorSyncDTO contributor = FACTORY.createContributorSyncDTO();
        // Setting null marks name as set, so toString prints null for it, while userId, never
        // touched, stays <unset>.
        contributor.setName(null);
        contributor.setEmailAddress("a@b");
        assertTrue(contributor.isSetName());
        assertFalse(contributor.isSetUserId());
        assertTrue(contributor.toString().endsWith(" (name: null, userId: <unset>, emailAddress: a@b, contributorItemId: <unset>, repositoryUrl: <unset>)"));
        // Unsetting returns the getter to null and clears the set flag.
        contributor.unsetEmailAddress();
        assertNull(contributor.getEmailAddress());
        assertFalse(contributor.isSetEmailAddress());
    }

    @Test
    public void reflectiveAccessReachesEachFeatureAndNotifiesIt() {
        final List<Notification> notifications = new ArrayList<Notification>();
        // The same adapter instance is attached to both DTOs below, so notifications from either
        // one end up in one ordered list.
        AdapterImpl adapter = new AdapterImpl() {
            public void notifyChanged(Notification msg) {
                notifications.add(msg);
            }
        };
        EObject contributor = (EObject)FACTORY.createContributorSyncDTO();
        EObject itemId = (EObject)FACTORY.createItemIdDTO();
        contributor.eAdapters().add(adapter);
        itemId.eAdapters().add(adapter);
        List<EObject> dtos = Arrays.asList(contributor, itemId);
        for (EObject dto : dtos) {
            // Every declared feature is written with its own name as a String value, which relies
            // on every feature of both classes accepting a String; a feature of another type would
            // make eSet throw.
            for (EStructuralFeature feature : dto.eClass().getEStructuralFeatures()) {
                dto.eSet(feature, feature.getName());
                assertSame(feature, notifications.get(notifications.size() - 1).getFeature());
                assertEquals(feature.getName(), dto.eGet(feature));
                assertTrue(dto.eIsSet(feature));
            }
        }
        // With every value equal to its feature name, the output reads name: name, userId: userId
        // and so on for all five features.
        assertTrue(contributor.toString().endsWith(" (name: name, userId: userId, emailAddress: emailAddress, contributorItemId: contributorItemId, repositoryUrl: repositoryUrl)"));
        assertTrue(itemId.toString().endsWith(" (id: id, itemType: itemType, namespace: namespace)"));
        for (EObject dto : dtos) {
            for (EStructuralFeature feature : dto.eClass().getEStructuralFeatures()) {
                // Each unset must send an UNSET notification for that feature and clear its set
                // flag.
                dto.eUnset(feature);
                Notification unset = notifications.get(notifications.size() - 1);
                assertEquals(Notification.UNSET, unset.getEventType());
                assertSame(feature, unset.getFeature());
                assertFalse(dto.eIsSet(feature));
            }
        }
        assertTrue(itemId.toString().endsWith(" (id: <unset>, itemType: <unset>, namespace: <unset>)"));
    }

    @Test
    public void contributorsAreContainedAndLeaveTheirFormerList() {
        ContributorListSyncDTO list = FACTORY.createContributorListSyncDTO();
        ContributorListSyncDTO other = FACTORY.createContributorListSyncDTO();
        EObject contributor = (EObject)FACTORY.createContributorSyncDTO();
        EStructuralFeature contributors = ((EObject)list).eClass().getEStructuralFeature("contributors");
        assertFalse(list.isSetContributors());
        ((EObject)list).eSet(contributors, Arrays.asList(contributor));
        assertSame(list, contributor.eContainer());
        assertSame(contributors, contributor.eContainingFeature());
        // Moving the contributor to other empties list, yet list stays set until the eUnset below.
        other.getContributors().add(contributor);
        assertTrue(list.getContributors().isEmpty());
        assertTrue(list.isSetContributors());
        ((EObject)list).eUnset(contributors);
        assertFalse(list.isSetContributors());
    }
}
