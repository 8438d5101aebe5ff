/*
 * Implements the changeset factory by constructing each DTO impl directly; sharing the impls'
 * package lets it call their protected constructors.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset.impl;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.FilesystemRestClientDTOchangesetFactory;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredComponentConflictItemDTO;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredComponentUpdateReportDTO;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredWorkspaceUpdateReportDTO;
import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;

import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FilesystemRestClientDTOchangesetFactoryImpl extends EFactoryImpl implements FilesystemRestClientDTOchangesetFactory {
    /**
     * Each call returns a new object; nothing is cached.
     */
    public StructuredWorkspaceUpdateReportDTO createStructuredWorkspaceUpdateReportDTO() {
        return new StructuredWorkspaceUpdateReportDTOImpl();
    }

    public StructuredComponentConflictItemDTO createStructuredComponentConflictItemDTO() {
        return new StructuredComponentConflictItemDTOImpl();
    }

    public StructuredComponentUpdateReportDTO createStructuredComponentUpdateReportDTO() {
        return new StructuredComponentUpdateReportDTOImpl();
    }

    public ShareableDTO createShareableDTO() {
        return new ShareableDTOImpl();
    }
}
