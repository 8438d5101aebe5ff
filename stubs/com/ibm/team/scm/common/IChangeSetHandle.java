/*
 * Stand-in for the SCM handle type, which no registry serves: the item id that this library reads.
 */
package com.ibm.team.scm.common;

import com.ibm.team.repository.common.UUID;

public interface IChangeSetHandle {

    UUID getItemId();
}
