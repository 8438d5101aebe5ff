/*
 * Records one side of an item's change: location, state id, content type, encoding, timestamp,
 * properties, link target and a provider of the contents. The public constructor always makes an
 * existing state, while absent() returns one shared instance flagged deleted; FileChange and
 * ChangeClassifier tell the two apart through isDeleted.
 */
package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.filesystem.common.internal.util.EmptyInputStreamProvider;
import com.ibm.team.repository.common.utils.IInputStreamProvider;
import com.ibm.team.scm.common.IVersionable;
import com.ibm.team.scm.common.internal.util.StateId;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * An item's state on one side of a change, or its absence there.
 */
public class FileState {

    /**
     * The shared absent state has location NONE, a null state id so isValidStateId is false, an
     * empty property map so property comparisons against it still work, and empty contents.
     */
    private static final FileState ABSENT = new FileState(true, ItemLocation.NONE, null, null, null, null,
            Collections.<String, String>emptyMap(), null, EmptyInputStreamProvider.getDefault());

    private final boolean deleted;
    private final ItemLocation path;
    private final StateId<IVersionable> stateId;
    private final String contentType;
    private final String characterEncoding;
    private final Date timestamp;
    /**
     * ChangeClassifier compares these maps with equals to find property changes.
     */
    private final Map<String, String> properties;
    private final String target;
    private final IInputStreamProvider contents;

    /**
     * An existing state. A null state id is not valid, and a null character encoding is unknown.
     */
    public FileState(ItemLocation path, StateId<IVersionable> stateId, String contentType, String characterEncoding,
            Date timestamp, Map<String, String> properties, String target, IInputStreamProvider contents) {
        // Passes deleted as false, so no state built through this constructor is absent.
        this(false, path, stateId, contentType, characterEncoding, timestamp, properties, target, contents);
    }

    private FileState(boolean deleted, ItemLocation path, StateId<IVersionable> stateId, String contentType,
            String characterEncoding, Date timestamp, Map<String, String> properties, String target,
            IInputStreamProvider contents) {
        this.deleted = deleted;
        this.path = path;
        this.stateId = stateId;
        this.contentType = contentType;
        // writeDiff tells an unknown encoding by the identity of the "" literal.
        this.characterEncoding = characterEncoding == null ? "" : characterEncoding; //$NON-NLS-1$
        this.timestamp = timestamp;
        this.properties = properties;
        this.target = target;
        this.contents = contents;
    }

    /**
     * The state of an item that does not exist on that side: no location, no content, no
     * properties and no timestamp.
     */
    public static FileState absent() {
        // Every call returns the same instance, so all absent states are one object.
        return ABSENT;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public ItemLocation getPath() {
        return path;
    }

    /**
     * filterNops needs a valid initial id before it treats two states as the same.
     */
    public boolean isValidStateId() {
        return stateId != null;
    }

    public StateId<IVersionable> getStateId() {
        return stateId;
    }

    /**
     * The MIME type of the content.
     */
    public String getContentType() {
        return contentType;
    }

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * The target of a link.
     */
    public String getTarget() {
        return target;
    }

    public IInputStreamProvider getContents() {
        return contents;
    }
}
