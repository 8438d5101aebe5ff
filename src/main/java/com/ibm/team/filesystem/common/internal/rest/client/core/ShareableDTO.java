package com.ibm.team.filesystem.common.internal.rest.client.core;

import com.ibm.team.repository.common.model.Helper;

/**
 * A shareable held in a conflict item's loadedShareables list.
 */
public interface ShareableDTO extends Helper {
}
