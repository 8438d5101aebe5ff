package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.internal.util.SiloedItemId;

import org.eclipse.core.runtime.IPath;

/**
 * Places the folders that a change does not touch. The caller of createPatch hands one in.
 */
public interface IPathResolver {

    /**
     * Returns the absolute path of the folder in the before configuration if before is true, else
     * in the after configuration; null if the folder is not there.
     */
    IPath getFolderPath(SiloedItemId<IFolder> folder, boolean before) throws TeamRepositoryException;
}
