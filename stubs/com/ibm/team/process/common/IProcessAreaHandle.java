/*
 * Stand-in for the process area handle, which no registry serves: the item id that this library reads.
 */
package com.ibm.team.process.common;

import com.ibm.team.repository.common.UUID;

public interface IProcessAreaHandle {

    UUID getItemId();
}
