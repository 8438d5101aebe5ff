/*
 * EMF implementation of ShareableDTO whose instances report the package's SHAREABLE_DTO as their
 * static EClass.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset.impl;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.FilesystemRestClientDTOchangesetPackage;
import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;
import com.ibm.team.repository.common.model.impl.HelperImpl;

import org.eclipse.emf.ecore.EClass;

public class ShareableDTOImpl extends HelperImpl implements ShareableDTO {
    /**
     * Protected, so code outside this package gets instances through the changeset factory.
     */
    protected ShareableDTOImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FilesystemRestClientDTOchangesetPackage.Literals.SHAREABLE_DTO;
    }
}
