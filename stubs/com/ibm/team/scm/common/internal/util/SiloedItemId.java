/*
 * Stand-in for the SCM siloed item id, which no registry serves: an item id within a component,
 * equal by both.
 */
package com.ibm.team.scm.common.internal.util;

import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IComponent;

import java.util.Objects;

public final class SiloedItemId<T> {

    private final ItemId<T> item;
    private final ItemId<IComponent> component;

    private SiloedItemId(ItemId<T> item, ItemId<IComponent> component) {
        this.item = item;
        this.component = component;
    }

    public static <T> SiloedItemId<T> create(ItemId<T> item, ItemId<IComponent> component) {
        return new SiloedItemId<T>(item, component);
    }

    public ItemId<IComponent> getComponent() {
        return component;
    }

    public UUID getItemUUID() {
        return item.getItemUUID();
    }

    public UUID getComponentUUID() {
        return component.getItemUUID();
    }

    public IItemType getItemType() {
        return item.getItemType();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SiloedItemId && item.equals(((SiloedItemId<?>) obj).item)
                && component.equals(((SiloedItemId<?>) obj).component);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, component);
    }
}
