/*
 * Declares the item type that marks a versionable as a file, which ChangeClassifier and the
 * example match against.
 */
package com.ibm.team.filesystem.common;

import com.ibm.team.repository.common.IItemType;
import com.ibm.team.scm.common.IVersionable;

/**
 * A file under source control.
 */
public interface IFileItem extends IVersionable {

    IItemType ITEM_TYPE = IItemType.forName("FileItem", "com.ibm.team.filesystem"); //$NON-NLS-1$ //$NON-NLS-2$
}
