/*
 * Declares creation methods for the four changeset DTO types, with a shared instance taken from
 * the package singleton.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the changeset DTOs, whose impl constructors are protected.
 */
public interface FilesystemRestClientDTOchangesetFactory extends EFactory {
    /**
     * Reading this field first initializes the package class, whose constructor builds the factory
     * impl and every DTO class.
     */
    FilesystemRestClientDTOchangesetFactory eINSTANCE = (FilesystemRestClientDTOchangesetFactory)FilesystemRestClientDTOchangesetPackage.eINSTANCE.getEFactoryInstance();

    StructuredWorkspaceUpdateReportDTO createStructuredWorkspaceUpdateReportDTO();

    StructuredComponentConflictItemDTO createStructuredComponentConflictItemDTO();

    StructuredComponentUpdateReportDTO createStructuredComponentUpdateReportDTO();

    ShareableDTO createShareableDTO();
}
