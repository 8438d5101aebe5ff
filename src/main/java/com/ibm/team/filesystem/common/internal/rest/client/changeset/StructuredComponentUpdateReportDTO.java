package com.ibm.team.filesystem.common.internal.rest.client.changeset;

import com.ibm.team.repository.common.model.Helper;

/**
 * A component's report, held in a workspace update report's components list.
 */
public interface StructuredComponentUpdateReportDTO extends Helper {
}
