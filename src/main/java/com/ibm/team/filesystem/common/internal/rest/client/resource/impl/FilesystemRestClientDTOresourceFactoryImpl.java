/*
 * Implements the resource factory: each create method returns a new, empty impl. The impls'
 * protected constructors are reachable here because they share this package. The resource package
 * installs an instance of this class as its factory.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource.impl;

import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;
import com.ibm.team.filesystem.common.internal.rest.client.resource.EclipseWorkspacePathsResultDTO;
import com.ibm.team.filesystem.common.internal.rest.client.resource.FilesystemRestClientDTOresourceFactory;

import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FilesystemRestClientDTOresourceFactoryImpl extends EFactoryImpl implements FilesystemRestClientDTOresourceFactory {
    public EclipseWorkspacePathsResultDTO createEclipseWorkspacePathsResultDTO() {
        return new EclipseWorkspacePathsResultDTOImpl();
    }

    public PathDTO createPathDTO() {
        return new PathDTOImpl();
    }
}
