/*
 * Carries what a patch header records of a change: a comment, change-set ids, a date, a component
 * id and work-item ids. The constructor stores each value as given, except that it replaces a null
 * comment and a null component, so those two getters never return null.
 */
package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.internal.util.ItemId;

import java.util.Collection;
import java.util.Date;

/**
 * What a patch header records of a change: its comment, change sets, date, component and work
 * items.
 */
public class ChangeDescription {

    private final String comment;
    /**
     * The caller's collection itself, not a copy, so later changes to it show through; the same
     * holds for the work items.
     */
    private final Collection<ItemId<IChangeSet>> changeSets;
    private final Date date;
    private final ItemId<IComponent> component;
    private final Collection<ItemId<IAuditable>> workItems;

    /**
     * A null comment becomes the empty string, and a null component the null id.
     */
    public ChangeDescription(String comment, Collection<ItemId<IChangeSet>> changeSets, Date date,
            ItemId<IComponent> component, Collection<ItemId<IAuditable>> workItems) {
        this.comment = comment == null ? "" : comment; //$NON-NLS-1$
        this.changeSets = changeSets;
        this.date = date;
        // ItemId.getNullItem(null) stands for no component, so readers of getComponent need not
        // test for null.
        this.component = component == null ? ItemId.<IComponent>getNullItem(null) : component;
        this.workItems = workItems;
    }

    public String getComment() {
        return comment;
    }

    public Collection<ItemId<IChangeSet>> getChangeSets() {
        return changeSets;
    }

    public Date getDate() {
        return date;
    }

    public ItemId<IComponent> getComponent() {
        return component;
    }

    public Collection<ItemId<IAuditable>> getWorkItems() {
        return workItems;
    }
}
