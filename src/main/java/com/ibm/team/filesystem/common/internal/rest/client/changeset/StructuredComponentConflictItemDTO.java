/*
 * Declares a conflict item DTO: a conflicted item id with set, unset and is-set calls, plus a
 * loaded-shareables list that has no setter and is changed in place.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import com.ibm.team.repository.common.model.Helper;

import java.util.List;

public interface StructuredComponentConflictItemDTO extends Helper {
    String getConflictedItemId();

    void setConflictedItemId(String conflictedItemId);

    void unsetConflictedItemId();

    boolean isSetConflictedItemId();

    List getLoadedShareables();

    void unsetLoadedShareables();

    boolean isSetLoadedShareables();
}
