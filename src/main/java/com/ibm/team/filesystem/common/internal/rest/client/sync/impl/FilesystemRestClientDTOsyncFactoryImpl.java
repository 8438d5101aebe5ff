/*
 * Implements the sync factory with one method per sync DTO, each returning a new, empty impl. The
 * sync package passes an instance of this class to its constructor, so
 * FilesystemRestClientDTOsyncFactory.eINSTANCE is that object and callers create sync DTOs through
 * it.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync.impl;

import com.ibm.team.filesystem.common.internal.rest.client.sync.ContributorListSyncDTO;
import com.ibm.team.filesystem.common.internal.rest.client.sync.ContributorSyncDTO;
import com.ibm.team.filesystem.common.internal.rest.client.sync.FilesystemRestClientDTOsyncFactory;
import com.ibm.team.filesystem.common.internal.rest.client.sync.ItemIdDTO;

import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FilesystemRestClientDTOsyncFactoryImpl extends EFactoryImpl implements FilesystemRestClientDTOsyncFactory {
    public ContributorListSyncDTO createContributorListSyncDTO() {
        return new ContributorListSyncDTOImpl();
    }

    public ContributorSyncDTO createContributorSyncDTO() {
        return new ContributorSyncDTOImpl();
    }

    public ItemIdDTO createItemIdDTO() {
        return new ItemIdDTOImpl();
    }
}
