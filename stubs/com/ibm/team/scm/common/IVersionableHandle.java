/*
 * Stand-in for the SCM versionable handle, which no registry serves: the item and state ids that this library reads.
 */
package com.ibm.team.scm.common;

import com.ibm.team.repository.common.UUID;

public interface IVersionableHandle {

    UUID getItemId();

    UUID getStateId();
}
