/*
 * Stand-in for the SCM item id, which no registry serves: an item type and a UUID, equal by both.
 */
package com.ibm.team.scm.common.internal.util;

import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;

import java.util.Objects;

public class ItemId<T> {

    private final IItemType itemType;
    private final UUID itemUUID;

    public ItemId(IItemType itemType, UUID itemUUID) {
        this.itemType = itemType;
        this.itemUUID = itemUUID;
    }

    /**
     * The null id of the given type, which names no item.
     */
    public static <T> ItemId<T> getNullItem(IItemType itemType) {
        return new ItemId<T>(itemType, null);
    }

    public UUID getItemUUID() {
        return itemUUID;
    }

    public IItemType getItemType() {
        return itemType;
    }

    public boolean isNull() {
        return itemUUID == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemId)) {
            return false;
        }
        ItemId<?> other = (ItemId<?>) obj;
        return Objects.equals(itemType, other.itemType) && Objects.equals(itemUUID, other.itemUUID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemType, itemUUID);
    }
}
