/*
 * Splits file changes into lists by item type, in one pass in the constructor; the getters return
 * those lists. Folders, links and files go to separate lists, with files further split into text
 * and non-text by content type. A change also joins the property list when its two property maps
 * differ, whatever its type list.
 */
package com.ibm.team.filesystem.common.internal.patch;

import com.ibm.team.filesystem.common.IFileItem;
import com.ibm.team.filesystem.common.ISymbolicLink;
import com.ibm.team.filesystem.common.changemodel.FileChange;
import com.ibm.team.filesystem.common.changemodel.FileState;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.scm.common.IFolder;
import com.ibm.team.scm.common.internal.util.NewCollection;

import java.util.Collection;
import java.util.List;

/**
 * Sorts file changes by what the patch writes of them.
 */
public class ChangeClassifier {

    private final List<FileChange> folderChanges = NewCollection.arrayList();
    private final List<FileChange> linkChanges = NewCollection.arrayList();
    private final List<FileChange> textChanges = NewCollection.arrayList();
    private final List<FileChange> nonText = NewCollection.arrayList();
    private final List<FileChange> propertyChanges = NewCollection.arrayList();

    public ChangeClassifier(Collection<FileChange> changes) {
        for (FileChange change : changes) {
            // Item types other than folder, link and file join no type list, though they can still
            // reach the property list.
            IItemType itemType = change.getSiloedItemId().getItemType();
            if (itemType.equals(IFolder.ITEM_TYPE)) {
                folderChanges.add(change);
            } else if (itemType.equals(ISymbolicLink.ITEM_TYPE)) {
                linkChanges.add(change);
            } else if (itemType.equals(IFileItem.ITEM_TYPE)) {
                // The final state's content type decides, the initial one's for a deletion.
                FileState state = change.getFinal().isDeleted() ? change.getInitial() : change.getFinal();
                // CommonContentUtil.isTextType on the MIME type decides; a file failing it goes to
                // nonText.
                if (CommonContentUtil.isTextType(state.getContentType())) {
                    textChanges.add(change);
                } else {
                    nonText.add(change);
                }
            }
            // An absent side has an empty property map, so a new file with one property lands in
            // both textChanges and propertyChanges.
            if (!change.getInitial().getProperties().equals(change.getFinal().getProperties())) {
                propertyChanges.add(change);
            }
        }
    }

    public List<FileChange> getFolderChanges() {
        return folderChanges;
    }

    public List<FileChange> getLinkChanges() {
        return linkChanges;
    }

    public List<FileChange> getTextChanges() {
        return textChanges;
    }

    public List<FileChange> getNonText() {
        return nonText;
    }

    /**
     * The changes of any item whose properties differ between its two states.
     */
    public List<FileChange> getPropertyChanges() {
        return propertyChanges;
    }
}
