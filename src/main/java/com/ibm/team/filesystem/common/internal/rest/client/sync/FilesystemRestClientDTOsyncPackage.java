/*
 * Builds the sync model in its constructor. All three EClasses are created before any feature,
 * because the containment needs the contributor class to exist already. The contributor list owns
 * a list of contributors, while contributors and item IDs carry only string attributes. Literals
 * fetches the EClasses back by their interface names.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync;

import com.ibm.team.filesystem.common.internal.rest.client.core.AbstractFilesystemRestClientDTOPackage;
import com.ibm.team.filesystem.common.internal.rest.client.sync.impl.FilesystemRestClientDTOsyncFactoryImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF package of the sync DTOs. Feature IDs count from 0 in the order added here.
 */
public class FilesystemRestClientDTOsyncPackage extends AbstractFilesystemRestClientDTOPackage {
    public static final String eNAME = "sync"; //$NON-NLS-1$

    public static final String eNS_URI = "com.ibm.team.filesystem.common.internal.rest.client.sync"; //$NON-NLS-1$

    public static final FilesystemRestClientDTOsyncPackage eINSTANCE = new FilesystemRestClientDTOsyncPackage();

    private FilesystemRestClientDTOsyncPackage() {
        super(eNAME, eNS_URI, new FilesystemRestClientDTOsyncFactoryImpl());
        EClass contributorList = createDTOClass(ContributorListSyncDTO.class);
        EClass contributor = createDTOClass(ContributorSyncDTO.class);
        EClass itemId = createDTOClass(ItemIdDTO.class);
        // Contributors is the list class's only feature, so it gets ID 0.
        addContainment(contributorList, "contributors", contributor); //$NON-NLS-1$
        // Attributes get IDs in the order named: name 0, userId 1, emailAddress 2,
        // contributorItemId 3, repositoryUrl 4. Inserting or reordering a name shifts every later
        // ID.
        addAttributes(contributor, EcorePackage.Literals.ESTRING, "name", "userId", "emailAddress", "contributorItemId", "repositoryUrl"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // Likewise the item ID class gets id 0, itemType 1 and namespace 2.
        addAttributes(itemId, EcorePackage.Literals.ESTRING, "id", "itemType", "namespace"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public interface Literals {
        EClass CONTRIBUTOR_LIST_SYNC_DTO = (EClass)eINSTANCE.getEClassifier("ContributorListSyncDTO"); //$NON-NLS-1$

        EClass CONTRIBUTOR_SYNC_DTO = (EClass)eINSTANCE.getEClassifier("ContributorSyncDTO"); //$NON-NLS-1$

        EClass ITEM_ID_DTO = (EClass)eINSTANCE.getEClassifier("ItemIdDTO"); //$NON-NLS-1$
    }
}
