/*
 * Defines the resource model. One static instance is built when the class loads; it creates the
 * paths result and path EClasses and a containment list between them. Literals fetches those
 * EClasses back by name for the impls' eStaticClass.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource;

import com.ibm.team.filesystem.common.internal.rest.client.core.AbstractFilesystemRestClientDTOPackage;
import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;
import com.ibm.team.filesystem.common.internal.rest.client.resource.impl.FilesystemRestClientDTOresourceFactoryImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * The EMF package of the resource DTOs. Feature IDs count from 0 in the order added here.
 */
public class FilesystemRestClientDTOresourcePackage extends AbstractFilesystemRestClientDTOPackage {
    public static final String eNAME = "resource"; //$NON-NLS-1$

    public static final String eNS_URI = "com.ibm.team.filesystem.common.internal.rest.client.resource"; //$NON-NLS-1$

    public static final FilesystemRestClientDTOresourcePackage eINSTANCE = new FilesystemRestClientDTOresourcePackage();

    private FilesystemRestClientDTOresourcePackage() {
        super(eNAME, eNS_URI, new FilesystemRestClientDTOresourceFactoryImpl());
        EClass pathsResult = createDTOClass(EclipseWorkspacePathsResultDTO.class);
        EClass path = createDTOClass(PathDTO.class);
        // This is the paths result's only feature, so resourcePaths gets feature ID 0, and the
        // list owns the PathDTOs added to it.
        addContainment(pathsResult, "resourcePaths", path); //$NON-NLS-1$
    }

    public interface Literals {
        /**
         * The string must equal the interface's simple name, because createDTOClass names each
         * EClass that way; otherwise this field is null.
         */
        EClass ECLIPSE_WORKSPACE_PATHS_RESULT_DTO = (EClass)eINSTANCE.getEClassifier("EclipseWorkspacePathsResultDTO"); //$NON-NLS-1$

        EClass PATH_DTO = (EClass)eINSTANCE.getEClassifier("PathDTO"); //$NON-NLS-1$
    }
}
