package com.ibm.team.filesystem.common.internal.rest.client.core;

import com.ibm.team.repository.common.model.Helper;

/**
 * A path held in a workspace paths result's resourcePaths list.
 */
public interface PathDTO extends Helper {
}
