/*
 * Defines the EMF metadata of the changeset DTOs as a singleton built when the class loads. The
 * private constructor hands a new factory impl to the base class, creates one EClass per DTO
 * interface, then adds attributes and containment references; Literals then looks the classes and
 * some features up by name. The factory interface and the impls reach the model through eINSTANCE.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.impl.FilesystemRestClientDTOchangesetFactoryImpl;
import com.ibm.team.filesystem.common.internal.rest.client.core.AbstractFilesystemRestClientDTOPackage;
import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF package of the changeset DTOs. Feature IDs count from 0 in the order added here; the
 * impls number them from 1 and correct by their offset.
 */
public class FilesystemRestClientDTOchangesetPackage extends AbstractFilesystemRestClientDTOPackage {
    public static final String eNAME = "changeset"; //$NON-NLS-1$

    public static final String eNS_URI = "com.ibm.team.filesystem.common.internal.rest.client.changeset"; //$NON-NLS-1$

    public static final FilesystemRestClientDTOchangesetPackage eINSTANCE = new FilesystemRestClientDTOchangesetPackage();

    /**
     * All four classes exist before any feature, since the containments use componentReport and
     * shareable as their types.
     */
    private FilesystemRestClientDTOchangesetPackage() {
        super(eNAME, eNS_URI, new FilesystemRestClientDTOchangesetFactoryImpl());
        EClass workspaceReport = createDTOClass(StructuredWorkspaceUpdateReportDTO.class);
        EClass conflictItem = createDTOClass(StructuredComponentConflictItemDTO.class);
        EClass componentReport = createDTOClass(StructuredComponentUpdateReportDTO.class);
        EClass shareable = createDTOClass(ShareableDTO.class);
        // By the order rule above, workspaceReport gets repositoryUrl 0, repositoryName 1,
        // workspaceName 2, workspaceItemId 3, hasConflicts 4 and components 5; moving a call
        // changes those IDs.
        addAttributes(workspaceReport, EcorePackage.Literals.ESTRING, "repositoryUrl", "repositoryName", "workspaceName", "workspaceItemId"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        addAttributes(workspaceReport, EcorePackage.Literals.EBOOLEAN, "hasConflicts"); //$NON-NLS-1$
        addContainment(workspaceReport, "components", componentReport); //$NON-NLS-1$
        // conflictItem gets conflictedItemId 0 and loadedShareables 1; componentReport and
        // shareable get no features here.
        addAttributes(conflictItem, EcorePackage.Literals.ESTRING, "conflictedItemId"); //$NON-NLS-1$
        addContainment(conflictItem, "loadedShareables", shareable); //$NON-NLS-1$
    }

    /**
     * Each constant is looked up by name from eINSTANCE when Literals first loads, so these
     * strings must match the names the constructor registers.
     */
    public interface Literals {
        EClass STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO = (EClass)eINSTANCE.getEClassifier("StructuredWorkspaceUpdateReportDTO"); //$NON-NLS-1$

        EAttribute STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO__REPOSITORY_URL = (EAttribute)STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO.getEStructuralFeature("repositoryUrl"); //$NON-NLS-1$

        EClass STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO = (EClass)eINSTANCE.getEClassifier("StructuredComponentConflictItemDTO"); //$NON-NLS-1$

        EAttribute STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO__CONFLICTED_ITEM_ID = (EAttribute)STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO.getEStructuralFeature("conflictedItemId"); //$NON-NLS-1$

        EClass STRUCTURED_COMPONENT_UPDATE_REPORT_DTO = (EClass)eINSTANCE.getEClassifier("StructuredComponentUpdateReportDTO"); //$NON-NLS-1$

        EClass SHAREABLE_DTO = (EClass)eINSTANCE.getEClassifier("ShareableDTO"); //$NON-NLS-1$
    }
}
