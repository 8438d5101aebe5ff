package com.ibm.team.filesystem.common.internal.patch;

import com.ibm.team.filesystem.common.IFileItem;
import com.ibm.team.filesystem.common.ISymbolicLink;
import com.ibm.team.filesystem.common.changemodel.ChangeDescription;
import com.ibm.team.filesystem.common.changemodel.ConfigurationChange;
import com.ibm.team.filesystem.common.changemodel.FileChange;
import com.ibm.team.filesystem.common.changemodel.IPathResolver;
import com.ibm.team.filesystem.common.changemodel.ResolvedConfigurationChangePaths;
import com.ibm.team.filesystem.common.internal.util.InputStreamUtil;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.utils.IInputStreamProvider;
import com.ibm.team.repository.common.utils.ReaderToInputStream;
import com.ibm.team.filesystem.common.internal.util.CollectionUtil;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.ItemId;
import com.ibm.team.scm.common.internal.util.NewCollection;
import com.ibm.team.scm.common.internal.util.SiloedItemId;
import com.ibm.team.scm.common.internal.util.StateId;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;

/*
 * Utility used to create a single unified diff from a list of FileChanges.
 */
public class CreatePatchUtil {

    public static final DateFormat DIFF_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSSSS Z");
    
    public static final String PATCH_HEADER_PREFIX = "### Jazz Patch";
    public static final String PATCH_HEADER_VERSION = "1.0";

    // Patch headers of the form:
    //  ### Jazz Patch 1.0
    static final String PATCH_HEADER = PATCH_HEADER_PREFIX + ' ' + PATCH_HEADER_VERSION + '\n';

    // Three context lines by default
    static final int CONTEXT_LINES = 3;

    // Unified format texts:
    // If a file has no trailing '\n' at the end then this string follows the final line.
    public static final String NO_TRAILING_NL_STRING = "\n\\ No newline at end of file\n";
    static final String UTF8 = "UTF-8";
    // UTF-8 encoded string for the above texts
    static final byte[] NO_TRAILING_NL;

    static {
        // Every Java platform must support UTF-8, so this exception cannot occur in practice.
        // Wrapping it meets the rule that a static initializer may not throw a checked exception.
        try {
            NO_TRAILING_NL = NO_TRAILING_NL_STRING.getBytes(UTF8);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    static final String NONEXISTENT_PATH = "/dev/null";
    
    // Line-oriented meta-data tokens in the patch file:
    // Timestamp of the resolved change
    public static final String TOKEN_DATE = "#date:";
    // One line for each component involved
    public static final String TOKEN_COMPONENT = "#component:";
    // One line for each work item associated with the change
    public static final String TOKEN_WORK_ITEM = "#work_item:";
    // One line for every move/rename
    public static final String TOKEN_MOVE = "#move:";
    // Comment from the change
    public static final String TOKEN_COMMENT = "#comment:";
    // One line for each item being changed and each parent involved in a change
    //  #itemid: "<absoluteBeforePath>" "<itemUUID>" "<componentUUID>"
    // The <absoluteBeforePath> reflects the path at the beginning of the change
    public static final String TOKEN_ITEM_ID = "#itemid:";
    // If the type of #itemid: is interesting, here is the item type
    public static final String TOKEN_ITEM_TYPE = "#item_type:";
    // One line for each changeset
    public static final String TOKEN_CHANGESET = "#changeset:";
    // One line for each empty file after state
    public static final String TOKEN_EMPTYFILE = "#emptyfile:";
    // One line for each folder deleted
    public static final String TOKEN_DELETE_FOLDER = "#delete_folder:";
    // One line for each folder created
    public static final String TOKEN_CREATE_FOLDER = "#create_folder:";
    // One line for each before state
    public static final String TOKEN_BEFORE_STATE_ID = "#before_state:";
    // One line for each after state
    public static final String TOKEN_AFTER_STATE_ID = "#after_state:";
    // One line for each link deleted
    public static final String TOKEN_DELETE_LINK = "#delete_link:";
    // One line for each link created
    public static final String TOKEN_CREATE_LINK = "#create_link:";
    // One line for each link changed
    public static final String TOKEN_CHANGE_LINK = "#change_link:";
    // One line for each new properties
    public static final String TOKEN_ADD_PROPERTY = "#add_property:";
    // One line for each property changed
    public static final String TOKEN_CHANGE_PROPERTY = "#change_property:";
    // One line for each property deleted
    public static final String TOKEN_DELETE_PROPERTY = "#delete_property:";

    /*
     * Writes a patch based on the change's current and previous contents to the given stream.
     * The patch file will have the format of unified diffs (diff -u) but may also contain meta data
     * (such as file rename path mappings).
     */
    public static void createPatch(CreatePatchDilemmaHandler dilemmaHandler, OutputStream out, ConfigurationChange change, ChangeDescription changeDescription,
            IPathResolver pathResolver, IProgressMonitor monitor) throws TeamRepositoryException {

        // Half the work goes to path resolution and half to writing the patch.
        SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
        // Paths are resolved once, up front. Every computePath call below reads from this result,
        // with true asking for the before path and false for the after path.
        ResolvedConfigurationChangePaths paths = ResolvedConfigurationChangePaths.resolve(pathResolver, change, true, true, subMonitor.newChild(50));

        try {
            // Any file content that is identical before and after isn't relevant and should be ignored
            Collection<FileChange> changes = FileChange.filterNops(change.getChanges());

            ChangeClassifier classifier = new ChangeClassifier(changes);

            // Compute a set of all changes involving text
            Collection<FileChange> textChanges = NewCollection.arrayList();
            textChanges.addAll(classifier.getTextChanges());
            
            // Let the handler decide which non-text changes are included
            if (!classifier.getNonText().isEmpty()) {
                // Non-text changes are diffed only if the handler returns them. Returned changes
                // join the text list and are treated like text from here on.
                Collection<FileChange> userResponse = dilemmaHandler.nonTextChangesDetected(classifier.getNonText());
                textChanges.addAll(userResponse);
            }

            // Second half of monitor will reflect the actual conversion to patch. The half above
            // reflects the resolution of the paths
            SubMonitor conversionMonitor = subMonitor.newChild(50);
            conversionMonitor.setWorkRemaining(textChanges.size() + changes.size());

            // The version header is always the first line of the patch.
            out.write(PATCH_HEADER.getBytes(UTF8));

            // Write out change description
            writeChangeDescription(out, changeDescription);

            // The set drops duplicates, so a folder that is the parent of several changed items
            // produces a single #itemid line.
            Set<SiloedItemId<IVersionable>> itemIdsToWrite = new HashSet<SiloedItemId<IVersionable>>();
            Map<SiloedItemId, List<FileChange>> changesById = NewCollection.hashMap();
            
            for (FileChange nextChange : changes) {
                itemIdsToWrite.add(nextChange.getSiloedItemId());
                ItemId<IComponent> parentComponent = nextChange.getSiloedItemId().getComponent();
                
                
                // Parent folders of both the initial and the final location are listed as #itemid
                // lines too. A deleted side has no path to take a parent from, so it is skipped.
                if (!nextChange.getInitial().isDeleted()) {
                    ItemId parentId = nextChange.getInitial().getPath().getParent();                    
                    itemIdsToWrite.add(SiloedItemId.create(parentId, parentComponent));
                }
                
                if (!nextChange.getFinal().isDeleted()) {                   
                    ItemId parentId = nextChange.getFinal().getPath().getParent();                    
                    itemIdsToWrite.add(SiloedItemId.create(parentId, parentComponent));
                }
                
                CollectionUtil.addToMapOfLists(changesById, nextChange.getSiloedItemId(), nextChange);
            }
            
            // Only items that occur in exactly one FileChange get before/after state lines. An
            // item changed by several FileChanges has no single state pair and is left out of the
            // state section.
            List<FileChange> uniqueChanges = NewCollection.arrayList();
            for (Map.Entry<SiloedItemId, List<FileChange>> next : changesById.entrySet()) {
                if (next.getValue().size()==1) {
                    uniqueChanges.add(next.getValue().iterator().next());
                }
            }
            
            // Write out item IDs for the change
            writeItemIds(out, paths, itemIdsToWrite);
            
            // Write out state IDs for the change
            writeStateChanges(out, paths, uniqueChanges);

            Set<FileChange> emptyAfterStates = NewCollection.hashSet();
            // Each folder change writes at most one line: a delete with its before path, a create
            // with its after path, or a move when both exist and the path differs. A folder that
            // is neither added, removed nor moved writes nothing.
            for (FileChange folderChange : classifier.getFolderChanges()) {
                if (folderChange.getFinal().isDeleted()) {
                    writeFolderDelete(out, paths.computePath(folderChange.getSiloedItemId(), true, null).toPath());
                } else if (folderChange.getInitial().isDeleted()) {
                    writeFolderCreate(out, paths.computePath(folderChange.getSiloedItemId(), false, null).toPath());
                } else if (!folderChange.getInitial().getPath().equals(folderChange.getFinal().getPath())) {
                    writeMove(out, paths.computePath(folderChange.getSiloedItemId(), true, null).toPath(), paths.computePath(folderChange.getSiloedItemId(), false, null).toPath());
                }
            }
            
            for (FileChange linkChange : classifier.getLinkChanges()) {
                if (linkChange.getFinal().isDeleted()) {
                    writeLinkDelete(out, paths.computePath(linkChange.getSiloedItemId(), true, null).toPath());
                } else if (linkChange.getInitial().isDeleted()) {
                    writeLinkCreate(out, paths.computePath(linkChange.getSiloedItemId(), false, null).toPath(), linkChange.getFinal().getTarget());
                } else {
                    if (!linkChange.getInitial().getPath().equals(linkChange.getFinal().getPath())) {
                        writeMove(out, paths.computePath(linkChange.getSiloedItemId(), true, null).toPath(), paths.computePath(linkChange.getSiloedItemId(), false, null).toPath());
                    }
                    // The new link target is recorded against the after path, so it applies after
                    // any move written just above.
                    if (linkChange.isModify() && !linkChange.getFinal().getTarget().equals(linkChange.getInitial().getTarget())) {
                        writeLinkChange(out, paths.computePath(linkChange.getSiloedItemId(), false, null).toPath(), linkChange.getFinal().getTarget());
                    }
                }
            }
  
            // Property lines identify the item by UUID rather than by path, so they do not depend
            // on moves.
            for (FileChange propertyChange : classifier.getPropertyChanges()) {
                writePropertyChange(out, propertyChange);
            }
            
            // Write out original and modified paths of each item to show any move changes
            for (FileChange textChange : textChanges) {
                // Only write moves for non-add, non-removed content items
                if (!textChange.getInitial().getPath().equals(textChange.getFinal().getPath()) && !textChange.getInitial().isDeleted() && !textChange.getFinal().isDeleted()) {
                    writeMove(out, paths.computePath(textChange.getSiloedItemId(), true, null).toPath(), paths.computePath(textChange.getSiloedItemId(), false, null).toPath());
                }
                
                IInputStreamProvider afterContents = textChange.getFinal().getContents();
                boolean emptyAfterState = false;
                if (InputStreamUtil.isEmpty(afterContents, conversionMonitor.newChild(1))) {
                    emptyAfterState = true;
                    emptyAfterStates.add(textChange);
                }
                
                // Only write empty file markers for non-deleted content items (would refer to after-path which does not exist)
                if (!textChange.getFinal().isDeleted() && emptyAfterState) {
                    writeEmptyFile(out, paths.computePath(textChange.getSiloedItemId(), false, null).toPath());
                }   
            }
            
            // Content delimeter
            out.write("#\n".getBytes(UTF8)); //$NON-NLS-1$
            
            // Create the unified diffs for all changes
            for (FileChange next : textChanges) {
                // A created file that is empty has no lines to diff. The #emptyfile marker written
                // above is its only record, so its diff is skipped.
                if (next.getInitial().isDeleted() && emptyAfterStates.contains(next)) {
                    continue;
                }
                
                writeDiff(out, next, paths, null, conversionMonitor.newChild(1));
            }
        } catch (IOException e) {
            throw new TeamRepositoryException(e);
        }
    }

    private static void writePropertyChange(OutputStream out, FileChange change) throws IOException {
        UUID uuid = change.getItemId().getItemUUID();
        Map<String, String> initialProperties = change.getInitial().getProperties();
        Map<String, String> finalProperties = change.getFinal().getProperties();
        
        Set<String> allNames = NewCollection.hashSet();
        allNames.addAll(initialProperties.keySet());
        allNames.addAll(finalProperties.keySet());
        
        // The names come from both maps, so additions, deletions and changes are all found. A
        // property whose value is unchanged writes nothing.
        for (String name : allNames) {
            String initialValue = initialProperties.get(name);
            String finalValue = finalProperties.get(name);
            
            // A null lookup means the property is absent, so a property mapped to null counts as
            // added or deleted.
            if (initialValue == null) {
                // an addition
                writePropertyAddition(out, uuid, name, finalValue);
            } else if (finalValue == null) {
                // a deletion
                writePropertyDeletion(out, uuid, name);
            } else if (!initialValue.equals(finalValue)){
                // a change
                writePropertyChange(out, uuid, name, finalValue);
            }
        }
    }

    private static void writePropertyAddition(OutputStream out, UUID uuid, String name, String finalValue) throws IOException {
        writeMetadata(out, TOKEN_ADD_PROPERTY, new String[]{uuid.getUuidValue(), name, finalValue});
    }

    private static void writePropertyDeletion(OutputStream out, UUID uuid, String name) throws IOException {
        writeMetadata(out, TOKEN_DELETE_PROPERTY, new String[]{uuid.getUuidValue(), name});        
    }

    private static void writePropertyChange(OutputStream out, UUID uuid, String name, String finalValue) throws IOException {
        writeMetadata(out, TOKEN_CHANGE_PROPERTY, new String[]{uuid.getUuidValue(), name, finalValue});        
    }

    private static void writeStateChanges(OutputStream out, ResolvedConfigurationChangePaths paths, Collection<FileChange> changes) throws IOException, TeamRepositoryException {
        for (FileChange next : changes) {
            SiloedItemId versionable = next.getSiloedItemId();
            
            // Both state lines for an item use its before path, including the after-state line.
            String pathString = paths.computePath(versionable, true, null).toPath().toString();
            if (next.getInitial().isValidStateId()) {
                writeStateId(out, TOKEN_BEFORE_STATE_ID, pathString, next.getInitial().getStateId());
            }
            if (next.getFinal().isValidStateId()) {
                writeStateId(out, TOKEN_AFTER_STATE_ID, pathString, next.getFinal().getStateId());
            }
        }
    }

    private static void writeStateId(OutputStream out, String token, String pathString, StateId stateId) throws IOException {
        writeMetadata(out, token, new String[]{pathString,stateId.getItemUUID().getUuidValue(), stateId.getStateUUID().getUuidValue()}); 
    }

    
    private static void writeFolderCreate(OutputStream out, IPath path) throws IOException {
        writeMetadata(out, TOKEN_CREATE_FOLDER, path.toString());
    }

    private static void writeFolderDelete(OutputStream out, IPath path) throws IOException {
        writeMetadata(out, TOKEN_DELETE_FOLDER, path.toString());
    }

    private static void writeLinkCreate(OutputStream out, IPath path, String linkTarget) throws IOException {
        writeMetadata(out, TOKEN_CREATE_LINK, new String[]{path.toString(), linkTarget});
    }
    
    private static void writeLinkChange(OutputStream out, IPath path, String linkTarget) throws IOException {
        writeMetadata(out, TOKEN_CHANGE_LINK, new String[]{path.toString(), linkTarget});
    }

    private static void writeLinkDelete(OutputStream out, IPath path) throws IOException {
        writeMetadata(out, TOKEN_DELETE_LINK, path.toString());
    }

    private static void writeEmptyFile(OutputStream out, IPath path) throws IOException {
        writeMetadata(out, TOKEN_EMPTYFILE, path.toString());
    }
  
    private static void writeItemIds(OutputStream out, ResolvedConfigurationChangePaths paths, Collection<SiloedItemId<IVersionable>> itemIds) throws IOException, TeamRepositoryException {
        for (SiloedItemId<IVersionable> versionable : itemIds) {
            writeMetadata(out, TOKEN_ITEM_ID, new String[]{ paths.computePath(versionable, true, null).toPath().toString(), versionable.getItemUUID().getUuidValue(), versionable.getComponentUUID().getUuidValue()});
            
            // only write the item types of interest
            String itemTypeString = getItemTypeString(versionable.getItemType());
            // Only file, folder and link items get an #item_type line. Other item types get only
            // the #itemid line.
            if (itemTypeString != null) {
                writeMetadata(out, TOKEN_ITEM_TYPE, new String[]{versionable.getItemUUID().getUuidValue(), itemTypeString});
            }
        }
    }
    
    private static String getItemTypeString(IItemType itemType) {
        if (itemType.equals(IFileItem.ITEM_TYPE)) {
            return "file"; //$NON-NLS-1$
        }
        if (itemType.equals(IFolder.ITEM_TYPE)) {
            return "folder"; //$NON-NLS-1$
        }
        if (itemType.equals(ISymbolicLink.ITEM_TYPE)) {
            return "link"; //$NON-NLS-1$
        }
        
        return null;
    }

    /**
     * This maps a name back to its item type, the reverse of getItemTypeString. It returns null
     * for any other name and requires a non-null typeName.
     */
    public static IItemType getItemType(String typeName) {
        if (typeName.equals("file")) { //$NON-NLS-1$
            return IFileItem.ITEM_TYPE;
        }
        if (typeName.equals("folder")) { //$NON-NLS-1$
            return IFolder.ITEM_TYPE;
        }
        if (typeName.equals("link")) { //$NON-NLS-1$
            return ISymbolicLink.ITEM_TYPE;
        }        
        return null;
    }
    
    private static void writeChangeDescription(OutputStream out, ChangeDescription changeDescription) throws IOException {
        
        // Write out change description
        if (!changeDescription.getComment().equals("")) { //$NON-NLS-1$
            writeMetadata(out, TOKEN_COMMENT, changeDescription.getComment());
        }
        
        for (ItemId<IChangeSet> next : changeDescription.getChangeSets()) {
            writeMetadata(out, TOKEN_CHANGESET, next.getItemUUID().getUuidValue());
        }
        // The date line is always written. The component line is written only when the component
        // ID is not null.
        writeMetadata(out, TOKEN_DATE, DIFF_DATE_FORMAT.format(changeDescription.getDate()));
        if (!changeDescription.getComponent().isNull()) {
            writeMetadata(out, TOKEN_COMPONENT, changeDescription.getComponent().getItemUUID().getUuidValue());
        }
        for (ItemId<IAuditable> next : changeDescription.getWorkItems()) {
            writeMetadata(out, TOKEN_WORK_ITEM, new String[]{ next.getItemUUID().getUuidValue(), 
                                                              next.getItemType().getName(), 
                                                              next.getItemType().getNamespaceURI() });
        }
    }

    /**
     * Quote the string so that Java can parse it from a patch file.
     */
    public static String javaEncodeString(String unencoded) {
        boolean changed = false;
        
        // Every character becomes at most two characters, so twice the input length always fits.
        // Example: a"b (3 chars) becomes a\"b (4 chars).
        CharBuffer buffer = CharBuffer.allocate(unencoded.length()*2);
        
        char[] chars = new char[unencoded.length()];
        unencoded.getChars(0, unencoded.length(), chars, 0);
        
        for(int idx = 0; idx<chars.length; ++idx) {
            char ch = chars[idx];
            switch (ch) {
            case '\\':
                buffer.put("\\\\"); //$NON-NLS-1$
                changed = true;
                break;
            case '"':
                buffer.put("\\\""); //$NON-NLS-1$
                changed = true;
                break;
            case '\'':
                buffer.put("\\'"); //$NON-NLS-1$
                changed = true;
                break;
            case '\n':
                buffer.put("\\n"); //$NON-NLS-1$
                changed = true;
                break;
            case '\r':
                buffer.put("\\r"); //$NON-NLS-1$
                changed = true;
                break;
            case '\t':
                buffer.put("\\t"); //$NON-NLS-1$
                changed = true;
                break;
            case '\b':
                buffer.put("\\b"); //$NON-NLS-1$
                changed = true;
                break;
            default:
                buffer.put(ch);
                break;
            }
        }
        
        // When nothing needed escaping, the original string instance is returned.
        if (changed) {
            return new String(buffer.array(), 0, buffer.position());
        }
        
        return unencoded;
    }

    /*
     * Computes one diff hunk starting at the difference diff[startDiffIndex] and writes it to out if
     * doWriteOut is set. Differences separated by no more than 2 * CONTEXT_LINES unchanged lines are
     * merged into the same hunk. Returns an integer array containing the before start line, the
     * number of before lines, the after start line, the number of after lines and the index of the
     * next difference not covered by this hunk.
     */
    public static int[] writeHunk(RangeDifference[] diff, int startDiffIndex,
            List beforeLines, boolean beforeHasTrailingNL,
            List afterLines, boolean afterHasTrailingNL,
            OutputStream out, boolean doWriteOut)
                    throws IOException {
        int beforeDiffIndex = startDiffIndex;
        RangeDifference nextDiff = diff[beforeDiffIndex];

        int startBeforeIndex = nextDiff.leftStart();
        int startAfterIndex = nextDiff.rightStart();

        int linesInBeforeDiff = 0;
        int linesInAfterDiff = 0;

        int startContextIndex = Math.max(startBeforeIndex - CONTEXT_LINES, 0);
        // The after-side start moves back by the same number of leading context lines as the
        // before side. Example: a difference at leftStart 10, rightStart 12 gives
        // startContextIndex 7 and startAfterIndex 9. At leftStart 1 only one context line exists,
        // so the before start is 0 and the after start is rightStart - 1.
        startAfterIndex = startAfterIndex - startBeforeIndex + startContextIndex;

        linesInBeforeDiff += startBeforeIndex - startContextIndex;
        // Leading context lines are unchanged, so they count toward both the before and the after
        // line totals.
        linesInAfterDiff += startBeforeIndex - startContextIndex;

        // Add context before change block if it's not the beginning of the file
        for (int lineNum = startContextIndex; lineNum < startBeforeIndex; lineNum++) {
            if (doWriteOut) {
                out.write(' ');
                out.write(((ByteArrayLine)beforeLines.get(lineNum)).bytes);
            }
        }

        while (true) {
            // Change block (delete-only, add-only, or mixed)

            // Add deletes to diff hunk
            int startDelLine = nextDiff.leftStart();
            int endDelLine = nextDiff.leftEnd();

            int lineIndex = startDelLine;
            for (; lineIndex < endDelLine; lineIndex++) {

                if (doWriteOut) {
                    out.write('-');
                    out.write(((ByteArrayLine)beforeLines.get(lineIndex)).bytes);
                
                    // The no-newline marker follows only the last line of a file that lacks a
                    // final newline, as in diff -u output.
                    if (!beforeHasTrailingNL && lineIndex==beforeLines.size()-1) {
                        out.write(NO_TRAILING_NL);
                    }
                }
                linesInBeforeDiff++;
            }

            // Add adds to diff hunk
            int startAddLine = nextDiff.rightStart();
            int endAddLine = nextDiff.rightEnd();

            for (int lineNum = startAddLine; lineNum < endAddLine; lineNum++) {

                if (doWriteOut) {
                    out.write('+');
                    out.write(((ByteArrayLine)afterLines.get(lineNum)).bytes);
                    
                    if (!afterHasTrailingNL && lineNum==afterLines.size()-1) {
                        out.write(NO_TRAILING_NL);
                    }
                }
                linesInAfterDiff++;
            }

            boolean extendHunk;
            int contextBlockEnd;
            if (beforeDiffIndex < diff.length - 1) {
                nextDiff = diff[beforeDiffIndex+1];

                int nextStartBeforeLine = nextDiff.leftStart();
                // Differences separated by at most 2 * CONTEXT_LINES unchanged lines share one
                // hunk, and the whole gap is written as context. Example: if a delete block ends
                // at line 20, a next difference at 26 joins this hunk after six context lines,
                // while one at 27 starts a new hunk.
                if (nextStartBeforeLine <= (endDelLine + 2 * CONTEXT_LINES)) {
                    // Next diff is within 'context lines' of the current context block, so append
                    // next block to current.
                    contextBlockEnd = nextStartBeforeLine;
                    extendHunk = true;
                    // Keep processing diffs, but on the next index
                    beforeDiffIndex++;
                } else {
                    // Not close enough to next block, end with CONTEXT_LINES lines
                    contextBlockEnd = endDelLine + CONTEXT_LINES;
                    extendHunk = false;
                }
            } else {
                // Last diff in file
                contextBlockEnd = Math.min((endDelLine + CONTEXT_LINES), beforeLines.size());
                extendHunk = false;
            }

            // Write out all lines between the current diff location and the CONTEXT_LINES lines,
            // which will either stand along or represent the middle of two separate change blocks
            // no more than 2x CONTEXT_LINES apart.
            for (lineIndex = endDelLine ; lineIndex < contextBlockEnd; lineIndex++) {
                // Add unchanged context line to diff hunk
                if (doWriteOut) {
                    out.write(' ');
                    out.write(((ByteArrayLine)beforeLines.get(lineIndex)).bytes);
                
                    if (!beforeHasTrailingNL && lineIndex==beforeLines.size()-1) {
                        out.write(NO_TRAILING_NL);
                    }
                }
                linesInBeforeDiff++;
                linesInAfterDiff++;
            }

            // Unless the next change block is appended to this hunk, the hunk is done
            if (!extendHunk) {
                // The values are zero-based line indices and counts: before start, before count,
                // after start, after count, then the index of the next uncovered difference.
                return new int[]{startContextIndex, linesInBeforeDiff, startAfterIndex, linesInAfterDiff, beforeDiffIndex+1};
            }
        }
    }

    /*
     * Returns the header for a file's diff in unified format.
     *
     * Given paths can be null, if null the appropriate file will be considered nonexistent. Paths
     * are expected to be absolute.
     */
    public static String getFilePatchHeader(IPath beforePath, IPath afterPath, Date beforeLastModified, Date afterCheckinTime) {
        return getFilePatchHeader(beforePath==null ? null : beforePath.toString(), afterPath==null ? null : afterPath.toString(), beforeLastModified, afterCheckinTime);
    }
    public static String getFilePatchHeader(String beforePath, String afterPath, Date beforeLastModified, Date afterCheckinTime) {

        StringBuffer result = new StringBuffer();

        boolean isCreation = false;
        boolean isDeletion = false;
        // A null or empty path, or a missing date, marks that side as nonexistent. The path then
        // becomes /dev/null with the epoch date, and the -N flag is used. Example: a created file
        // gives "diff -u -N /dev/null /a/b.txt", followed by "--- /dev/null" and "+++ /a/b.txt"
        // lines, each followed by a tab and a date.
        if (beforePath == null || beforePath.length() == 0 || beforeLastModified == null) {
            // File did not exist before
            isCreation = true;
            beforePath = new Path(NONEXISTENT_PATH).toString();
            beforeLastModified = new Date(0);
        }
        if (afterPath == null || afterPath.length() == 0 || afterCheckinTime == null) {
            // File does not exist after change
            isDeletion = true;
            afterPath = new Path(NONEXISTENT_PATH).toString();
            afterCheckinTime = new Date(0);
        }

        if (isCreation || isDeletion) {
            result.append("diff -u -N "); //$NON-NLS-1$
        } else {
            result.append("diff -u "); //$NON-NLS-1$
        }

        result.append(beforePath);
        result.append(" "); //$NON-NLS-1$
        result.append(afterPath);

        result.append("\n--- "); //$NON-NLS-1$
        result.append(beforePath);
        result.append('\t');
        result.append(DIFF_DATE_FORMAT.format(beforeLastModified));

        result.append("\n+++ "); //$NON-NLS-1$
        result.append(afterPath);
        result.append('\t');
        result.append(DIFF_DATE_FORMAT.format(afterCheckinTime));
        result.append('\n');
        
        return result.toString();
    }
  

    /*
     * Writes the diff for a single FileChange to the given output stream. If no resolved paths are
     * given, nonexistent indicators will be used in place of the actual paths in the diff header.
     */
    public static void writeDiff(OutputStream out, FileChange change, ResolvedConfigurationChangePaths paths, Charset targetCharset, IProgressMonitor monitor) throws IOException, TeamRepositoryException {

        String beforePath = null;
        String afterPath = null;
        // Without resolved paths, both sides stay null, so the header shows /dev/null on both
        // sides.
        if (paths!=null) {
            if (!change.getInitial().isDeleted()) {
                beforePath = paths.computePath(change.getSiloedItemId(), true, null).toPath().toString();
            }
            if (!change.getFinal().isDeleted()) {
                afterPath = paths.computePath(change.getSiloedItemId(), false, null).toPath().toString();
            }
        }

        writeDiff(out, change, beforePath, afterPath, targetCharset, monitor);
     }
    
    public static void writeDiff(OutputStream out, FileChange change, String beforePath, String afterPath, Charset targetCharset, IProgressMonitor monitor) throws IOException, UnsupportedEncodingException {
        // targetCharset is optional, but when given it must support encoding.
        if ((targetCharset != null ) && ! targetCharset.canEncode()) {
            throw new IllegalArgumentException();
        }

        SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
        InputStream beforeInputStream = change.getInitial().getContents().getInputStream(subMonitor.newChild(25));
        InputStream afterInputStream = null;
        ByteArrayLines beforeContents;
        ByteArrayLines afterContents;
        try {
            afterInputStream = change.getFinal().getContents().getInputStream(subMonitor.newChild(25));
            
            if (targetCharset != null)
                {
                String srcCharsetBeforeName = change.getInitial().getCharacterEncoding();
                Charset srcCharsetBefore = null, srcCharsetAfter = null;
                if (srcCharsetBeforeName != "") {   //$NON-NLS-1$
                    String srcCharsetAfterName = change.getFinal().getCharacterEncoding();
                    if (srcCharsetAfterName != "") {   //$NON-NLS-1$
                        try {
                            srcCharsetBefore = Charset.forName(srcCharsetBeforeName);
                            srcCharsetAfter = Charset.forName(srcCharsetAfterName);
                        } catch (IllegalCharsetNameException | UnsupportedCharsetException ex) {
                           }
                    }
                }
                // Conversion runs only when both source charsets resolved. An unsupported or
                // malformed name is swallowed, and both streams pass through as stored. During
                // conversion, undecodable bytes become replacement characters instead of failing.
                if (srcCharsetAfter != null) {
                    if (!srcCharsetBefore.equals(targetCharset)) {
                        InputStreamReader reader = new InputStreamReader(beforeInputStream, srcCharsetBefore.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE));
                        beforeInputStream = new ReaderToInputStream(reader, targetCharset.name());
                    }
                    if (!srcCharsetAfter.equals(targetCharset)) {
                        InputStreamReader reader = new InputStreamReader(afterInputStream, srcCharsetAfter.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE));
                        afterInputStream = new ReaderToInputStream(reader, targetCharset.name());
                    }
                }
            }
            
            beforeContents = new ByteArrayLines(beforeInputStream);
            afterContents = new ByteArrayLines(afterInputStream);
        } finally {
            // The nested finally closes the after stream even if closing the before stream throws.
            try {
                beforeInputStream.close();
            } finally {
                if (afterInputStream != null) {
                    afterInputStream.close();
                }
            }
        }
        
        subMonitor.setWorkRemaining(50);
        RangeDifference[] diff = beforeContents.lcs(afterContents).getDifferences();
        subMonitor.worked(50);

        // If the return is zero length, the diff is empty (nothing changed between the files)
        if (diff.length == 0) {
            // Returning before the header means content with no differences leaves no entry in the
            // patch.
            return;
        }

        // Header dates come from the states' timestamps. A null timestamp marks that side as
        // nonexistent in the header.
        out.write(getFilePatchHeader(beforePath, afterPath, change.getInitial().getTimestamp(), change.getFinal().getTimestamp()).getBytes(UTF8));

        final List beforeLines = beforeContents.lines;
        final List afterLines = afterContents.lines;
        final boolean beforeHasTrailingNL = beforeContents.hasTrailingNL;
        final boolean afterHasTrailingNL = afterContents.hasTrailingNL;

        int nextDiffIndex = 0;
        do {
            int[] hunk;
            HunkRange range;
            // Each hunk is generated twice. This first pass (doWriteOut false, out null) only
            // counts lines, so the "@@" range header can be written before the hunk body. The
            // second call then streams the body out. Both calls must get identical arguments, or
            // the header and the body will disagree.
            hunk = writeHunk(diff, nextDiffIndex, beforeLines, beforeHasTrailingNL, afterLines, afterHasTrailingNL, null, false);
            range = new HunkRange(hunk[0], hunk[1], hunk[2], hunk[3]);
            out.write((range.toString()+"\n").getBytes(UTF8));
            writeHunk(diff, nextDiffIndex, beforeLines, beforeHasTrailingNL, afterLines, afterHasTrailingNL, out, true);
            // hunk[4] is the first difference not absorbed into the hunk just written, so
            // differences merged into it are never emitted twice.
            nextDiffIndex = hunk[4];
        } while (nextDiffIndex < diff.length);
    }

    public static void writeMove(OutputStream out, IPath beforePath,
            IPath afterPath) throws IOException {            
         writeMetadata(out, TOKEN_MOVE, new String[]{beforePath.toString(), afterPath.toString()});
    }

    private static void writeMetadata(OutputStream out, String token, String comment) throws IOException {
        writeMetadata(out, token, new String[]{comment});
    }

    /**
     * Write a metadata line in the patch file.
     */
    public static void writeMetadata(OutputStream out, String token, String[] strings) throws IOException {
        // Every value is quoted and Java-escaped, so paths or comments containing spaces, quotes
        // or newlines stay on one line. Example: writeMove of /a/x and /a/y writes #move: "/a/x"
        // "/a/y".
        out.write(token.getBytes(UTF8));
        
        for (int idx = 0; idx<strings.length; ++idx) {
            out.write(" \"".getBytes(UTF8)); //$NON-NLS-1$
            out.write(CreatePatchUtil.javaEncodeString(strings[idx]).getBytes(UTF8));
            out.write("\"".getBytes(UTF8)); //$NON-NLS-1$
        }
        
        out.write("\n".getBytes(UTF8)); //$NON-NLS-1$
    }
}
