/*
 * Tests CreatePatchUtil, which writes a ConfigurationChange as a unified diff with '#'-prefixed
 * metadata lines before and after it. Each test builds FileStates whose content comes from
 * in-memory bytes and wraps them in FileChanges of one component. RESOLVER places ROOT at /proj,
 * so every other path comes from the changes themselves. The handler passed to createPatch
 * receives the non-text changes and returns the ones to diff. Patches are checked against exact
 * strings, by running GNU patch on a temporary tree, or through the smaller helpers.
 */
package com.ibm.team.filesystem.common.internal.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.team.filesystem.common.IFileItem;
import com.ibm.team.filesystem.common.ISymbolicLink;
import com.ibm.team.filesystem.common.changemodel.ChangeDescription;
import com.ibm.team.filesystem.common.changemodel.ConfigurationChange;
import com.ibm.team.filesystem.common.changemodel.FileChange;
import com.ibm.team.filesystem.common.changemodel.FileState;
import com.ibm.team.filesystem.common.changemodel.IPathResolver;
import com.ibm.team.filesystem.common.changemodel.ItemLocation;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.ItemId;
import com.ibm.team.scm.common.internal.util.StateId;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class CreatePatchUtilTest {

    static final ItemId<IComponent> COMPONENT = new ItemId<IComponent>(null, UUID.generate());
    static final ItemId<IFolder> ROOT = folderId();
    /**
     * Only ROOT is known to the resolver, on both sides. Any other folder gets null, so its path
     * must come from a change in the patch.
     */
    static final IPathResolver RESOLVER = (folder, before) -> folder.getItemUUID().equals(ROOT.getItemUUID()) ? new Path("/proj") : null;

    static ItemId<IFolder> folderId() {
        return new ItemId<IFolder>(IFolder.ITEM_TYPE, UUID.generate());
    }

    static FileState state(ItemId<IFolder> parent, String name, String contentType, String encoding, byte[] content, Map<String, String> properties, String target) {
        // Each call makes a fresh random StateId, so two states built from the same arguments
        // still differ and never form a nop.
        StateId<IVersionable> stateId = new StateId<IVersionable>(UUID.generate(), UUID.generate());
        // Every state is dated epoch 0, so header dates equal DIFF_DATE_FORMAT of new Date(0).
        // Each supplier call returns a new stream over the same bytes.
        return new FileState(new ItemLocation(parent, name), stateId, contentType, encoding, new Date(0), properties, target,
                monitor -> new ByteArrayInputStream(content));
    }

    static FileState text(ItemId<IFolder> parent, String name, String content) {
        return state(parent, name, "text/plain", null, content.getBytes(StandardCharsets.UTF_8), Collections.emptyMap(), null);
    }

    static FileChange change(IItemType type, FileState initial, FileState fin) {
        // Each change gets a new random item ID, so no two changes in a test share an item.
        return new FileChange(new ItemId<IVersionable>(type, UUID.generate()), COMPONENT, initial, fin);
    }

    static String createPatch(CreatePatchDilemmaHandler handler, FileChange... changes) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses an empty description: null comment and component, no change sets or work items,
        // dated epoch 0.
        ChangeDescription description = new ChangeDescription(null, Collections.emptyList(), new Date(0), null, Collections.emptyList());
        CreatePatchUtil.createPatch(handler, out, new ConfigurationChange(Arrays.asList(changes)), description, RESOLVER, null);
        return out.toString("UTF-8");
    }

    static String lines(int from, int to) {
        StringBuilder result = new StringBuilder();
        for (int i = from; i <= to; i++) {
            result.append("line ").append(i).append('\n');
        }
        return result.toString();
    }

    @Test
    public void patchOfATreeAppliesWithGnuPatch() throws Exception {
        String[][] files = { // name, before, after (null: absent)
            {"middle.txt", lines(1, 20), lines(1, 9) + "changed\n" + lines(11, 20)},
            {"six.txt", lines(1, 20), lines(1, 4) + "a\n" + lines(6, 11) + "b\n" + lines(13, 20)},
            {"seven.txt", lines(1, 20), lines(1, 4) + "a\n" + lines(6, 12) + "b\n" + lines(14, 20)},
            {"created.txt", null, lines(1, 3)},
            {"deleted.txt", lines(1, 3), null},
            {"nonl.txt", lines(1, 5), lines(1, 4) + "last"},
        };
        File before = Files.createTempDirectory("before").toFile();
        List<FileChange> changes = new ArrayList<FileChange>();
        for (String[] file : files) {
            // Only files that exist before the change are written into the tree that patch will
            // update.
            if (file[1] != null) {
                Files.write(new File(before, file[0]).toPath(), file[1].getBytes(StandardCharsets.UTF_8));
            }
            changes.add(change(IFileItem.ITEM_TYPE, file[1] == null ? FileState.absent() : text(ROOT, file[0], file[1]),
                    file[2] == null ? FileState.absent() : text(ROOT, file[0], file[2])));
        }
        // All files are text/plain, so the handler has nothing to accept and returns an empty
        // list.
        String patch = createPatch(nonText -> Collections.emptyList(), changes.toArray(new FileChange[0]));
        // A changed file shows the same path on both sides, and each header line is followed by a
        // tab and the date.
        assertTrue(patch.contains("diff -u /proj/six.txt /proj/six.txt\n--- /proj/six.txt\t"));
        assertTrue(patch.contains("@@ -2,14 +2,14 @@\n line 2\n"));
        assertTrue(patch.contains("@@ -2,7 +2,7 @@\n") && patch.contains("@@ -10,7 +10,7 @@\n"));
        // A created file has /dev/null as its old side, and -N is added to the diff line. Its hunk
        // starts at 0,0 on the old side.
        assertTrue(patch.contains("diff -u -N /dev/null /proj/created.txt\n"));
        assertTrue(patch.contains("@@ -0,0 +1,3 @@\n+line 1\n"));
        // The last line has no newline, so the marker line follows the + line.
        assertTrue(patch.contains("-line 5\n+last\n\\ No newline at end of file\n"));

        // -p2 strips the empty root and proj from /proj/six.txt, leaving six.txt relative to the
        // temporary tree, and -s keeps patch quiet. Stderr is merged into the output, so any
        // failure text becomes the assertion message. The patch command must be on the path.
        Process process = new ProcessBuilder("patch", "-p2", "-s").directory(before).redirectErrorStream(true).start();
        process.getOutputStream().write(patch.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        for (String[] file : files) {
            File applied = new File(before, file[0]);
            // A deleted file must be gone after patching, and every other file must equal its
            // after content.
            if (file[2] == null) {
                assertFalse(file[0], applied.exists());
            } else {
                assertEquals(file[0], file[2], new String(Files.readAllBytes(applied.toPath()), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void patchHeaderAndMetadataOfFoldersLinksPropertiesAndMoves() throws Exception {
        ItemId<IFolder> src = folderId();
        // The folder src is renamed to lib, and text() supplies its states with empty content.
        FileChange renamedFolder = new FileChange(new ItemId<IVersionable>(IFolder.ITEM_TYPE, src.getItemUUID()), COMPONENT,
                text(ROOT, "src", ""), text(ROOT, "lib", ""));
        // The file moves with identical content, so it gives a #move line and no diff.
        FileChange movedFile = change(IFileItem.ITEM_TYPE, text(src, "a.txt", "same\n"), text(ROOT, "a.txt", "same\n"));
        FileChange emptyFile = change(IFileItem.ITEM_TYPE, FileState.absent(), text(src, "empty.txt", ""));
        FileChange addedFolder = change(IFolder.ITEM_TYPE, FileState.absent(), text(ROOT, "new", ""));
        FileChange deletedFolder = change(IFolder.ITEM_TYPE, text(ROOT, "old", ""), FileState.absent());
        // Link states have no content type and carry their target as the last argument.
        FileChange newLink = change(ISymbolicLink.ITEM_TYPE, FileState.absent(), state(ROOT, "ln", null, null, new byte[0], Collections.emptyMap(), "src/a.txt"));
        // ln2 moves into src, which is itself renamed to lib, and its target changes from x to y.
        FileChange retargeted = change(ISymbolicLink.ITEM_TYPE, state(ROOT, "ln2", null, null, new byte[0], Collections.emptyMap(), "x"),
                state(src, "ln2", null, null, new byte[0], Collections.emptyMap(), "y"));
        FileChange goneLink = change(ISymbolicLink.ITEM_TYPE, state(ROOT, "ln3", null, null, new byte[0], Collections.emptyMap(), "x"), FileState.absent());
        // The property changes are keep unchanged, change altered, delete removed and add new. The
        // file is non-text, so it goes to the handler.
        FileChange properties = change(IFileItem.ITEM_TYPE,
                state(ROOT, "p.bin", "application/octet-stream", null, new byte[] {1}, Map.of("keep", "1", "change", "old", "delete", "x"), null),
                state(ROOT, "p.bin", "application/octet-stream", null, new byte[] {1}, Map.of("keep", "1", "change", "new", "add", "y"), null));
        List<FileChange> offered = new ArrayList<FileChange>();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ItemId<IChangeSet> changeSet = new ItemId<IChangeSet>(null, UUID.generate());
        ItemId<IAuditable> workItem = new ItemId<IAuditable>(IItemType.forName("WorkItem", "ns"), UUID.generate());
        // The comment contains double quotes, which the header must escape.
        ChangeDescription description = new ChangeDescription("fix \"it\"", List.of(changeSet), new Date(0), COMPONENT, List.of(workItem));
        CreatePatchUtil.createPatch(nonText -> { offered.addAll(nonText); return Collections.emptyList(); }, out,
                new ConfigurationChange(List.of(renamedFolder, movedFile, emptyFile, addedFolder, deletedFolder, newLink, retargeted, goneLink, properties)),
                description, RESOLVER, null);
        String patch = out.toString("UTF-8");

        String date = CreatePatchUtil.DIFF_DATE_FORMAT.format(new Date(0));
        // The header order is PATCH_HEADER, then comment, changeset, date, component and work
        // item, with each value quoted. A work item also carries its type name and namespace.
        assertTrue(patch, patch.startsWith(CreatePatchUtil.PATCH_HEADER + "#comment: \"fix \\\"it\\\"\"\n#changeset: \"" + changeSet.getItemUUID() + "\"\n#date: \"" + date
                + "\"\n#component: \"" + COMPONENT.getItemUUID() + "\"\n#work_item: \"" + workItem.getItemUUID() + "\" \"WorkItem\" \"ns\"\n#itemid: "));
        String uuid = movedFile.getItemId().getItemUUID().getUuidValue();
        // Item lines name each item by its before path, UUID and component. An item_type line then
        // gives its type as file, folder or link.
        assertTrue(patch.contains("#itemid: \"/proj/src/a.txt\" \"" + uuid + "\" \"" + COMPONENT.getItemUUID() + "\"\n#item_type: \"" + uuid + "\" \"file\"\n"));
        assertTrue(patch.contains("#itemid: \"/proj/src\" \"" + src.getItemUUID() + "\" \"" + COMPONENT.getItemUUID() + "\"\n#item_type: \"" + src.getItemUUID() + "\" \"folder\"\n"));
        assertTrue(patch.contains("#itemid: \"/proj/ln2\" \"" + retargeted.getItemId().getItemUUID() + "\""));
        assertTrue(patch.contains("#item_type: \"" + newLink.getItemId().getItemUUID() + "\" \"link\"\n"));
        // State lines give a path, the item UUID and the state UUID. The after_state line is also
        // keyed by the before path /proj/src/a.txt, even though the file ends up at /proj/a.txt.
        assertTrue(patch.contains("#before_state: \"/proj/src/a.txt\" \"" + movedFile.getInitial().getStateId().getItemUUID() + "\" \""
                + movedFile.getInitial().getStateId().getStateUUID() + "\"\n"));
        assertTrue(patch.contains("#after_state: \"/proj/src/a.txt\" \"" + movedFile.getFinal().getStateId().getItemUUID() + "\""));
        // Folder and link operations follow the order of the change list. ln2's move ends at
        // /proj/lib/ln2 because its new parent src is renamed lib, and change_link uses that after
        // path.
        assertTrue(patch, patch.contains("#move: \"/proj/src\" \"/proj/lib\"\n"
                + "#create_folder: \"/proj/new\"\n"
                + "#delete_folder: \"/proj/old\"\n"
                + "#create_link: \"/proj/ln\" \"src/a.txt\"\n"
                + "#move: \"/proj/ln2\" \"/proj/lib/ln2\"\n"
                + "#change_link: \"/proj/lib/ln2\" \"y\"\n"
                + "#delete_link: \"/proj/ln3\"\n#"));
        // Property lines name the item by UUID only, and unchanged properties write nothing.
        String item = "\"" + properties.getItemId().getItemUUID() + "\" ";
        assertTrue(patch.contains("#add_property: " + item + "\"add\" \"y\"\n"));
        assertTrue(patch.contains("#change_property: " + item + "\"change\" \"new\"\n"));
        assertTrue(patch.contains("#delete_property: " + item + "\"delete\"\n"));
        assertFalse(patch.contains("\"keep\""));
        // The file move and the empty-file line come last, closed by a lone # line. The empty
        // file's path already shows the rename to lib.
        assertTrue(patch, patch.endsWith("\n#move: \"/proj/src/a.txt\" \"/proj/a.txt\"\n#emptyfile: \"/proj/lib/empty.txt\"\n#\n"));
        // Folders, links, the moved text file and the empty file never reach the handler.
        assertEquals(List.of(properties), offered);
    }

    @Test
    public void nonTextChangesAreDiffedOnlyWhenTheHandlerReturnsThem() throws Exception {
        // The image changes content and is not text, so it is offered to the handler.
        FileChange image = change(IFileItem.ITEM_TYPE, state(ROOT, "i.bin", "image/png", null, "a\n".getBytes(), Collections.emptyMap(), null),
                state(ROOT, "i.bin", "image/png", null, "b\n".getBytes(), Collections.emptyMap(), null));
        // A deletion is classified by its initial content type.
        FileChange deletedText = change(IFileItem.ITEM_TYPE, text(ROOT, "t.txt", "t\n"), FileState.absent());
        // A change whose two states are the same is no change, and no handler sees it.
        FileState same = state(ROOT, "same.bin", "image/png", null, new byte[0], Collections.emptyMap(), null);
        FileChange nop = change(IFileItem.ITEM_TYPE, same, same);
        List<FileChange> offered = new ArrayList<FileChange>();

        String declined = createPatch(nonText -> { offered.addAll(nonText); return Collections.emptyList(); }, image, deletedText, nop);
        assertEquals(List.of(image), offered);
        // No header ends in i.bin, so the declined image got no diff, and the deleted text file is
        // not reported as an empty file.
        assertFalse(declined.contains("i.bin\n"));
        assertFalse(declined.contains("#emptyfile"));
        // The deleted text file is still diffed, with /dev/null as its new side.
        assertTrue(declined.contains("diff -u -N /proj/t.txt /dev/null\n"));

        // Returning the offered list unchanged accepts every non-text change, so the image is
        // diffed like text.
        String accepted = createPatch(nonText -> nonText, image, deletedText, nop);
        // For one-line ranges the count is left out, so the header reads @@ -1 +1 @@ rather than
        // -1,1.
        assertTrue(accepted.contains("@@ -1 +1 @@\n-a\n+b\n"));
    }

    @Test
    public void writeDiffConvertsBothSidesToTheTargetCharset() throws Exception {
        // Each side is decoded with its own stored encoding, ISO-8859-1 and UTF-16, then written
        // in the target UTF-8. So é comes out the same on both lines.
        FileChange change = change(IFileItem.ITEM_TYPE,
                state(ROOT, "c.txt", "text/plain", "ISO-8859-1", "caf\u00e9\n".getBytes(StandardCharsets.ISO_8859_1), Collections.emptyMap(), null),
                state(ROOT, "c.txt", "text/plain", "UTF-16", "caf\u00e9!\n".getBytes(StandardCharsets.UTF_16), Collections.emptyMap(), null));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CreatePatchUtil.writeDiff(out, change, "/a/c.txt", "/b/c.txt", StandardCharsets.UTF_8, null);
        assertTrue(out.toString("UTF-8").endsWith("\n@@ -1 +1 @@\n-caf\u00e9\n+caf\u00e9!\n"));

        // An unknown source encoding leaves the bytes as stored.
        FileChange unknown = change(IFileItem.ITEM_TYPE, text(ROOT, "c.txt", "x\n"),
                state(ROOT, "c.txt", "text/plain", null, "caf\u00e9\n".getBytes(StandardCharsets.ISO_8859_1), Collections.emptyMap(), null));
        out.reset();
        CreatePatchUtil.writeDiff(out, unknown, "/a/c.txt", "/b/c.txt", Charset.forName("UTF-16"), null);
        // Reading the result as ISO-8859-1 shows the single é byte was not re-encoded into UTF-16.
        assertTrue(out.toString("ISO-8859-1").endsWith("+caf\u00e9\n"));
    }

    @Test
    public void writeDiffWithoutResolvedPathsOrDifferences() throws Exception {
        FileChange change = change(IFileItem.ITEM_TYPE, text(ROOT, "a.txt", "a\n"), text(ROOT, "a.txt", "b\n"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Without paths, both sides are written as /dev/null with -N, still dated from the states.
        CreatePatchUtil.writeDiff(out, change, null, null, null);
        assertTrue(out.toString("UTF-8").startsWith("diff -u -N /dev/null /dev/null\n--- /dev/null\t" + CreatePatchUtil.DIFF_DATE_FORMAT.format(new Date(0))));

        out.reset();
        // A pure rename with identical content produces nothing at all, not even a header.
        CreatePatchUtil.writeDiff(out, change(IFileItem.ITEM_TYPE, text(ROOT, "a.txt", "a\n"), text(ROOT, "b.txt", "a\n")), "/a", "/b", null, null);
        assertEquals(0, out.size());
        // The header is diff -u with both paths, then a --- line and a +++ line, each holding a
        // path, a tab and that side's date.
        assertEquals("diff -u /x /y\n--- /x\t" + CreatePatchUtil.DIFF_DATE_FORMAT.format(new Date(5)) + "\n+++ /y\t"
                + CreatePatchUtil.DIFF_DATE_FORMAT.format(new Date(6)) + "\n",
                CreatePatchUtil.getFilePatchHeader(new Path("/x"), new Path("/y"), new Date(5), new Date(6)));
    }

    @Test
    public void metadataHelpers() throws Exception {
        assertEquals("plain", CreatePatchUtil.javaEncodeString("plain"));
        // Double quotes, backslashes, single quotes, newline, return, tab and backspace all become
        // backslash escapes.
        assertEquals("a\\\"b\\\\c\\'d\\ne\\rf\\tg\\bh", CreatePatchUtil.javaEncodeString("a\"b\\c'd\ne\rf\tg\bh"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Paths are quoted and their quotes escaped, while a space is left as is.
        CreatePatchUtil.writeMove(out, new Path("/a/x y"), new Path("/a/\"z\""));
        // With no arguments, only the tag and a newline are written.
        CreatePatchUtil.writeMetadata(out, "#t:", new String[0]);
        assertEquals("#move: \"/a/x y\" \"/a/\\\"z\\\"\"\n#t:\n", out.toString("UTF-8"));
        assertEquals(IFileItem.ITEM_TYPE, CreatePatchUtil.getItemType("file"));
        assertEquals(IFolder.ITEM_TYPE, CreatePatchUtil.getItemType("folder"));
        assertEquals(ISymbolicLink.ITEM_TYPE, CreatePatchUtil.getItemType("link"));
        // Names match case-sensitively, and an unknown name gives null.
        assertNull(CreatePatchUtil.getItemType("File"));
    }
}
