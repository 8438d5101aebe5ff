/*
 * Contract for a contributor record of five string fields: name, user id, email address,
 * contributor item id and repository URL. Each field has get, set, unset and is-set access, so
 * callers can ask whether a field was ever set and not only read its value.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync;

public interface ContributorSyncDTO {
	String getName();
	void setName(String newName);
	void unsetName();
	boolean isSetName();
	String getUserId();
	void setUserId(String newUserId);
	void unsetUserId();
	boolean isSetUserId();
	String getEmailAddress();
	void setEmailAddress(String newEmailAddress);
	void unsetEmailAddress();
	boolean isSetEmailAddress();
	String getContributorItemId();
	void setContributorItemId(String newContributorItemId);
	void unsetContributorItemId();
	boolean isSetContributorItemId();
	String getRepositoryUrl();
	void setRepositoryUrl(String newRepositoryUrl);
	void unsetRepositoryUrl();
	boolean isSetRepositoryUrl();
}
