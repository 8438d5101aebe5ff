/*
 * Builds a one-item change from two local files and writes its patch to standard output. main
 * makes random ids for a component, a root folder and a file item, turns each path into a
 * FileState through state, and pairs the two states in a FileChange. That change, a
 * ChangeDescription, a folder resolver and a handler for binary content all go to
 * CreatePatchUtil.createPatch.
 */
import com.ibm.team.filesystem.common.IFileItem;
import com.ibm.team.filesystem.common.changemodel.ChangeDescription;
import com.ibm.team.filesystem.common.changemodel.ConfigurationChange;
import com.ibm.team.filesystem.common.changemodel.FileChange;
import com.ibm.team.filesystem.common.changemodel.FileState;
import com.ibm.team.filesystem.common.changemodel.IPathResolver;
import com.ibm.team.filesystem.common.changemodel.ItemLocation;
import com.ibm.team.filesystem.common.internal.patch.CreatePatchDilemmaHandler;
import com.ibm.team.filesystem.common.internal.patch.CreatePatchUtil;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.ItemId;
import com.ibm.team.scm.common.internal.util.StateId;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.Path;

/**
 * Writes to standard output the patch that turns the before file into the after file, both taken
 * as the same file item in the root folder of one component. A file that does not exist means the
 * item is created or deleted; a different name means it is renamed.
 *
 * Usage: CreatePatchExample BEFORE AFTER [COMMENT]
 */
public class CreatePatchExample {

    public static void main(String[] args) throws Exception {
        // Fewer than two arguments ends the run with exit status 2 before any file is read.
        if (args.length < 2) {
            System.err.println("usage: CreatePatchExample BEFORE AFTER [COMMENT]");
            System.exit(2);
        }
        ItemId<IComponent> component = new ItemId<IComponent>(null, UUID.generate());
        ItemId<IFolder> rootFolder = new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate());
        // The file id carries the file item type, so the change is sorted as a file, and both
        // sides reuse this id and the one root folder.
        ItemId<IVersionable> file = new ItemId<IVersionable>(IFileItem.ITEM_TYPE, UUID.generate());

        // With the same parent on both sides, only a different name makes the locations unequal, a
        // rename; a missing BEFORE file gives an absent initial state, a creation.
        FileChange change = new FileChange(file, component, state(new File(args[0]), file, rootFolder),
                state(new File(args[1]), file, rootFolder));

        // The root folder is not part of the change, so the caller places it.
        IPathResolver resolver = (folder, before) -> new Path("/example"); //$NON-NLS-1$
        // Binary content is left out of the patch.
        CreatePatchDilemmaHandler dilemmaHandler = nonText -> {
            System.err.println("not diffed: " + nonText.size() + " binary change(s)"); //$NON-NLS-1$ //$NON-NLS-2$
            // An empty list means no binary change is diffed as text.
            return Collections.<FileChange>emptyList();
        };
        // Without a third argument the comment is null, which ChangeDescription stores as the
        // empty string.
        ChangeDescription description = new ChangeDescription(args.length > 2 ? args[2] : null,
                Collections.emptyList(), new Date(), component, Collections.emptyList());

        CreatePatchUtil.createPatch(dilemmaHandler, System.out, new ConfigurationChange(List.of(change)),
                description, resolver, null);
        System.out.flush();
    }

    private static FileState state(File f, ItemId<IVersionable> item, ItemId<IFolder> parent) throws Exception {
        // A path that is missing or not a regular file, such as a directory, counts as absent on
        // that side.
        if (!f.isFile()) {
            return FileState.absent();
        }
        byte[] content = Files.readAllBytes(f.toPath());
        // ISO-8859-1 maps every byte to one char, so any zero byte shows up as '\0' and marks the
        // content binary.
        boolean binary = new String(content, "ISO-8859-1").indexOf('\0') >= 0; //$NON-NLS-1$
        // Equal content gives an equal state id, so an unchanged file is no change at all.
        StateId<IVersionable> stateId = new StateId<IVersionable>(item.getItemUUID(),
                UUID.valueOf(java.util.UUID.nameUUIDFromBytes(content).toString()));
        // The null encoding means unknown, and the provider ignores its monitor and opens a fresh
        // stream over the bytes read once above.
        return new FileState(new ItemLocation(parent, f.getName()), stateId,
                binary ? "application/octet-stream" : "text/plain", null, new Date(f.lastModified()), //$NON-NLS-1$ //$NON-NLS-2$
                Collections.<String, String>emptyMap(), null, monitor -> new ByteArrayInputStream(content));
    }
}
