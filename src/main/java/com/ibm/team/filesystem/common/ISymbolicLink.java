/*
 * Declares the item type that marks a versionable as a symbolic link; ChangeClassifier sorts
 * changes of this type as link changes.
 */
package com.ibm.team.filesystem.common;

import com.ibm.team.repository.common.IItemType;
import com.ibm.team.scm.common.IVersionable;

/**
 * A symbolic link under source control.
 */
public interface ISymbolicLink extends IVersionable {

    IItemType ITEM_TYPE = IItemType.forName("SymbolicLink", "com.ibm.team.filesystem"); //$NON-NLS-1$ //$NON-NLS-2$
}
