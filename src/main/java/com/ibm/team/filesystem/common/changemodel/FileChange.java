/*
 * Pairs an item's initial and final FileState with its id and a siloed id made from the item and
 * its component. isModify tells whether the item exists on both sides, and filterNops uses it with
 * the states' locations and state ids to drop changes that alter nothing.
 */
package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.ItemId;
import com.ibm.team.scm.common.internal.util.NewCollection;
import com.ibm.team.scm.common.internal.util.SiloedItemId;

import java.util.Collection;
import java.util.List;

/**
 * One item's change in one component: its state before and after. The item type of the id tells
 * a file, a folder or a link.
 */
public class FileChange {

    private final ItemId<IVersionable> itemId;
    /**
     * Made once in the constructor; ResolvedConfigurationChangePaths keys its maps by this value.
     */
    private final SiloedItemId<IVersionable> siloedItemId;
    private final FileState initial;
    private final FileState fin;

    public FileChange(ItemId<IVersionable> itemId, ItemId<IComponent> component, FileState initial, FileState fin) {
        this.itemId = itemId;
        this.siloedItemId = SiloedItemId.create(itemId, component);
        this.initial = initial;
        this.fin = fin;
    }

    public ItemId<IVersionable> getItemId() {
        return itemId;
    }

    public SiloedItemId<IVersionable> getSiloedItemId() {
        return siloedItemId;
    }

    public FileState getInitial() {
        return initial;
    }

    public FileState getFinal() {
        return fin;
    }

    /**
     * True when the item exists both before and after the change.
     */
    public boolean isModify() {
        return !initial.isDeleted() && !fin.isDeleted();
    }

    /**
     * Leaves out the changes whose two states are the same: both absent, or the same location and
     * the same valid state id.
     */
    public static List<FileChange> filterNops(Collection<FileChange> changes) {
        List<FileChange> result = NewCollection.arrayList();
        for (FileChange next : changes) {
            FileState before = next.getInitial();
            FileState after = next.getFinal();
            // Both sides absent means nothing to write.
            boolean bothAbsent = before.isDeleted() && after.isDeleted();
            // A file with the same parent, name and state id on both sides is dropped, while a
            // rename with equal content stays because the locations differ; a null initial state
            // id never counts as the same.
            boolean sameState = next.isModify() && before.getPath().equals(after.getPath())
                    && before.isValidStateId() && before.getStateId().equals(after.getStateId());
            if (!bothAbsent && !sameState) {
                result.add(next);
            }
        }
        return result;
    }
}
