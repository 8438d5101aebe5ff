/*
 * Stand-in for the SCM state id, which no registry serves: one state of one item, equal by both
 * UUIDs.
 */
package com.ibm.team.scm.common.internal.util;

import com.ibm.team.repository.common.UUID;

import java.util.Objects;

public final class StateId<T> {

    private final UUID itemUUID;
    private final UUID stateUUID;

    public StateId(UUID itemUUID, UUID stateUUID) {
        this.itemUUID = itemUUID;
        this.stateUUID = stateUUID;
    }

    public UUID getItemUUID() {
        return itemUUID;
    }

    public UUID getStateUUID() {
        return stateUUID;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StateId && itemUUID.equals(((StateId<?>) obj).itemUUID)
                && stateUUID.equals(((StateId<?>) obj).stateUUID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemUUID, stateUUID);
    }
}
