/*
 * Contract for an unsettable list of contributors with get, unset and is-set access.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync;

import java.util.List;

public interface ContributorListSyncDTO {
	List getContributors();
	void unsetContributors();
	boolean isSetContributors();
}
