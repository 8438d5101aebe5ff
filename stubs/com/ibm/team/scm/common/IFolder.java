/*
 * Stand-in for the SCM folder item type, which no registry serves.
 */
package com.ibm.team.scm.common;

import com.ibm.team.repository.common.IItemType;

public interface IFolder extends IVersionable {

    IItemType ITEM_TYPE = IItemType.forName("Folder", "com.ibm.team.scm"); //$NON-NLS-1$ //$NON-NLS-2$
}
