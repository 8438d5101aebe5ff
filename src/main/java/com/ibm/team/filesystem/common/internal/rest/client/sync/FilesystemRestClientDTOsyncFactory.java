/*
 * Exposes the sync package's factory as eINSTANCE, cast from the factory that the package
 * constructor installed. It has one create method for each of the three sync DTO classes.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the sync DTOs, whose impl constructors are protected.
 */
public interface FilesystemRestClientDTOsyncFactory extends EFactory {
    FilesystemRestClientDTOsyncFactory eINSTANCE = (FilesystemRestClientDTOsyncFactory)FilesystemRestClientDTOsyncPackage.eINSTANCE.getEFactoryInstance();

    ContributorListSyncDTO createContributorListSyncDTO();

    ContributorSyncDTO createContributorSyncDTO();

    ItemIdDTO createItemIdDTO();
}
