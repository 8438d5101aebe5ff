/*
 * Wraps the file changes that make one configuration change; the collection is kept as passed and
 * read through getChanges, as ResolvedConfigurationChangePaths does.
 */
package com.ibm.team.filesystem.common.changemodel;

import java.util.Collection;

/**
 * The file changes of one change of a configuration.
 */
public class ConfigurationChange {

    private final Collection<FileChange> changes;

    public ConfigurationChange(Collection<FileChange> changes) {
        this.changes = changes;
    }

    public Collection<FileChange> getChanges() {
        return changes;
    }
}
