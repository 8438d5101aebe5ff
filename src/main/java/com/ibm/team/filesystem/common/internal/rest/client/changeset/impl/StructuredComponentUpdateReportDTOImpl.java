/*
 * Backs the structured component update report DTO with a HelperImpl that has no fields of its
 * own. eStaticClass returns the changeset package's EClass literal, so EMF reflection on an
 * instance sees that class's features.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset.impl;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.FilesystemRestClientDTOchangesetPackage;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredComponentUpdateReportDTO;
import com.ibm.team.repository.common.model.impl.HelperImpl;

import org.eclipse.emf.ecore.EClass;

public class StructuredComponentUpdateReportDTOImpl extends HelperImpl implements StructuredComponentUpdateReportDTO {
    /**
     * Protected, so outside callers cannot use new and must go through the package's factory or a
     * subclass.
     */
    protected StructuredComponentUpdateReportDTOImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_COMPONENT_UPDATE_REPORT_DTO;
    }
}
