/*
 * Implements PathDTO over HelperImpl with no fields of its own. eStaticClass returns the resource
 * package's PATH_DTO EClass, which EMF uses as this object's class and feature set.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource.impl;

import com.ibm.team.filesystem.common.internal.rest.client.resource.FilesystemRestClientDTOresourcePackage;
import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;
import com.ibm.team.repository.common.model.impl.HelperImpl;

import org.eclipse.emf.ecore.EClass;

public class PathDTOImpl extends HelperImpl implements PathDTO {
    protected PathDTOImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FilesystemRestClientDTOresourcePackage.Literals.PATH_DTO;
    }
}
