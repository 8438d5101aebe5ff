/*
 * Declares a workspace update report DTO carrying repository URL and name, workspace name and item
 * id, a has-conflicts flag and a list of components. Each scalar field has get, set, unset and
 * is-set calls, so a field left at its default can be told apart from one set explicitly.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import com.ibm.team.repository.common.model.Helper;

import java.util.List;

public interface StructuredWorkspaceUpdateReportDTO extends Helper {
    String getRepositoryUrl();

    void setRepositoryUrl(String repositoryUrl);

    void unsetRepositoryUrl();

    boolean isSetRepositoryUrl();

    String getRepositoryName();

    void setRepositoryName(String repositoryName);

    void unsetRepositoryName();

    boolean isSetRepositoryName();

    String getWorkspaceName();

    void setWorkspaceName(String workspaceName);

    void unsetWorkspaceName();

    boolean isSetWorkspaceName();

    String getWorkspaceItemId();

    void setWorkspaceItemId(String workspaceItemId);

    void unsetWorkspaceItemId();

    boolean isSetWorkspaceItemId();

    boolean isHasConflicts();

    void setHasConflicts(boolean hasConflicts);

    void unsetHasConflicts();

    boolean isSetHasConflicts();

    List getComponents();

    void unsetComponents();

    boolean isSetComponents();
}
