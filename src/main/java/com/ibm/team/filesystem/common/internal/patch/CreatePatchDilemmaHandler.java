package com.ibm.team.filesystem.common.internal.patch;

import com.ibm.team.filesystem.common.changemodel.FileChange;

import java.util.Collection;

/**
 * Decides, for the caller of createPatch, what becomes of the changes to non-text files.
 */
public interface CreatePatchDilemmaHandler {

    /**
     * Returns those of the given non-text changes that the patch should diff as text.
     */
    Collection<FileChange> nonTextChangesDetected(Collection<FileChange> nonTextChanges);
}
