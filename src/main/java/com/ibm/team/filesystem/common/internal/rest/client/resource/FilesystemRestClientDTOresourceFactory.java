/*
 * Exposes one shared factory, eINSTANCE, taken from the resource package. That package's
 * constructor installs a FilesystemRestClientDTOresourceFactoryImpl, so the cast holds.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource;

import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the resource DTOs, whose impl constructors are protected.
 */
public interface FilesystemRestClientDTOresourceFactory extends EFactory {
    FilesystemRestClientDTOresourceFactory eINSTANCE = (FilesystemRestClientDTOresourceFactory)FilesystemRestClientDTOresourcePackage.eINSTANCE.getEFactoryInstance();

    EclipseWorkspacePathsResultDTO createEclipseWorkspacePathsResultDTO();

    PathDTO createPathDTO();
}
