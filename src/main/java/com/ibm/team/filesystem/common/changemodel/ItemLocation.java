/*
 * Value object for a parent folder id and a name, with equals and hashCode over both, so locations
 * compare by content and can serve as map keys.
 */
package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.internal.util.ItemId;

import java.util.Objects;

/**
 * Where an item stands: its parent folder and its name. Two locations are equal when both are, so
 * a move or a rename gives an unequal location.
 */
public final class ItemLocation {

    /**
     * The location of an item that does not exist on one side of a change.
     */
    public static final ItemLocation NONE = new ItemLocation(null, null);

    /**
     * Null in NONE, where the name is null too.
     */
    private final ItemId<IFolder> parent;
    private final String name;

    public ItemLocation(ItemId<IFolder> parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public ItemId<IFolder> getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals lets null fields compare, so NONE equals only a location whose parent and
        // name are both null.
        return obj instanceof ItemLocation && Objects.equals(parent, ((ItemLocation) obj).parent)
                && Objects.equals(name, ((ItemLocation) obj).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, name);
    }
}
