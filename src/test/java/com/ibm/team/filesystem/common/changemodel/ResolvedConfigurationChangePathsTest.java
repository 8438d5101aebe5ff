/*
 * Tests how ResolvedConfigurationChangePaths builds before and after paths for the items of a
 * configuration change. Folders touched by the change take their paths from the change's own
 * states, and only untouched parent folders go to the IPathResolver. A side whose state is absent
 * borrows the other side's path. Further tests cover a side left out of resolve, an item the
 * change never mentions, and which changes FileChange.filterNops drops.
 */
package com.ibm.team.filesystem.common.changemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ibm.team.filesystem.common.IFileItem;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.ItemId;
import com.ibm.team.scm.common.internal.util.SiloedItemId;
import com.ibm.team.scm.common.internal.util.StateId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class ResolvedConfigurationChangePathsTest {

    private static final ItemId<IComponent> COMPONENT = new ItemId<IComponent>(null, UUID.generate());
    private static final ItemId<IFolder> ROOT = new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate());

    private static FileState at(ItemId<IFolder> parent, String name, StateId<IVersionable> stateId) {
        return new FileState(new ItemLocation(parent, name), stateId, "text/plain", null, null, Collections.emptyMap(), null, null);
    }

    private static FileChange change(ItemId<IVersionable> item, FileState initial, FileState fin) {
        return new FileChange(item, COMPONENT, initial, fin);
    }

    /**
     * Looks up the change's item by its siloed ID and renders the chosen side as a string, passing
     * null as the last argument.
     */
    private static String path(ResolvedConfigurationChangePaths paths, FileChange change, boolean before) throws TeamRepositoryException {
        return paths.computePath(change.getSiloedItemId(), before, null).toPath().toString();
    }

    @Test
    public void pathsFollowRenamedAndAddedFolders() throws Exception {
        ItemId<IFolder> src = new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate());
        ItemId<IFolder> added = new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate());
        // The folder src is renamed to lib under ROOT. Inside src, a file is renamed from a.txt to
        // b.txt and a folder is added, a file is added in that new folder, and a file in ROOT is
        // deleted.
        FileChange renamed = change(new ItemId<IVersionable>(IFolder.ITEM_TYPE, src.getItemUUID()), at(ROOT, "src", null), at(ROOT, "lib", null));
        FileChange child = change(new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate()), at(src, "a.txt", null), at(src, "b.txt", null));
        FileChange newFolder = change(new ItemId<IVersionable>(IFolder.ITEM_TYPE, added.getItemUUID()), FileState.absent(), at(src, "new", null));
        FileChange newFile = change(new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate()), FileState.absent(), at(added, "c.txt", null));
        FileChange deleted = change(new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate()), at(ROOT, "d.txt", null), FileState.absent());
        List<SiloedItemId<IFolder>> asked = new ArrayList<SiloedItemId<IFolder>>();
        // Records each folder asked for and answers /old for the before side and /new for the
        // after side, so every path shows which side ROOT was resolved for.
        IPathResolver resolver = (folder, before) -> {
            asked.add(folder);
            return new Path(before ? "/old" : "/new");
        };

        ResolvedConfigurationChangePaths paths = ResolvedConfigurationChangePaths.resolve(resolver,
                new ConfigurationChange(List.of(renamed, child, newFolder, newFile, deleted)), true, true, null);

        // Before: ROOT gives /old, the folder was still named src, and the file was a.txt. After:
        // /new, lib and b.txt.
        assertEquals("/old/src/a.txt", path(paths, child, true));
        assertEquals("/new/lib/b.txt", path(paths, child, false));
        // The file had no before state, so both sides give the after path: /new, then src renamed
        // to lib, then the added folder, then c.txt.
        assertEquals("/new/lib/new/c.txt", path(paths, newFile, true));
        assertEquals("/new/lib/new/c.txt", path(paths, newFile, false));
        // The deleted file has no after state, so its after path falls back to the before path
        // under /old.
        assertEquals("/old/d.txt", path(paths, deleted, false));
        assertEquals("/old/src", paths.computePath(SiloedItemId.create(src, COMPONENT), true, null).toPath().toString());
        // Only the folder the change does not touch is asked of the resolver, once a side.
        assertEquals(List.of(SiloedItemId.create(ROOT, COMPONENT), SiloedItemId.create(ROOT, COMPONENT)), asked);
    }

    @Test
    public void aSideNotAskedForOrAnItemNeverResolved() throws Exception {
        FileChange moved = change(new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate()), at(ROOT, "a.txt", null), at(ROOT, "b.txt", null));
        // The first flag is false, yet a request for the before side still returns /p/b.txt, which
        // is the file's final name.
        ResolvedConfigurationChangePaths paths = ResolvedConfigurationChangePaths.resolve((folder, before) -> new Path("/p"),
                new ConfigurationChange(List.of(moved)), false, true, null);
        assertEquals("/p/b.txt", path(paths, moved, true));
        SiloedItemId<IFolder> other = SiloedItemId.create(new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate()), COMPONENT);
        // A folder that no change mentions was never resolved, so computePath throws instead of
        // returning a path.
        assertThrows(TeamRepositoryException.class, () -> paths.computePath(other, true, null));
    }

    @Test
    public void filterNopsLeavesOutChangesWhoseStatesAreTheSame() {
        ItemId<IVersionable> item = new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate());
        StateId<IVersionable> one = new StateId<IVersionable>(item.getItemUUID(), UUID.generate());
        StateId<IVersionable> two = new StateId<IVersionable>(item.getItemUUID(), UUID.generate());
        FileChange bothAbsent = change(item, FileState.absent(), FileState.absent());
        // The final StateId is a separate object with the same UUIDs, so states compare by value
        // and this change counts as a nop.
        FileChange same = change(item, at(ROOT, "a", one), at(ROOT, "a", new StateId<IVersionable>(item.getItemUUID(), one.getStateUUID())));
        // Null state IDs never count as matching, so this change is kept even though its location
        // is unchanged.
        FileChange noStateIds = change(item, at(ROOT, "a", null), at(ROOT, "a", null));
        // The state ID is the same but the name differs, so the move keeps the change.
        FileChange moved = change(item, at(ROOT, "a", one), at(ROOT, "b", one));
        FileChange modified = change(item, at(ROOT, "a", one), at(ROOT, "a", two));
        FileChange added = change(item, FileState.absent(), at(ROOT, "a", one));

        // Kept changes come back in input order; only the both-absent and same-state changes are
        // dropped.
        assertEquals(List.of(noStateIds, moved, modified, added),
                FileChange.filterNops(List.of(bothAbsent, same, noStateIds, moved, modified, added)));
    }
}
