/*
 * An exception type for workspace comparison failures. It offers each constructor shape of the
 * parent repository exception, and any data attached to it can be read back as a change-history
 * sync report.
 */
package com.ibm.team.filesystem.common;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.scm.common.dto.IChangeHistorySyncReport;

public class CompareWorkspacesException extends TeamRepositoryException {

	private static final long serialVersionUID = -7069444858369957008L;

	public CompareWorkspacesException(String message) {
		super(message);
	}
	public CompareWorkspacesException(String message, Throwable cause) {
		super(message, cause);
	}
	public CompareWorkspacesException(Object origin, String message) {
		super(origin, message);
	}
	public CompareWorkspacesException(Throwable cause) {
		super(cause);
	}
	public CompareWorkspacesException(Object origin, String message, Throwable cause) {
		super(origin, message, cause);
	}
	
	/**
	 * Casts the inherited data object: null stays null, and data of another type throws
	 * ClassCastException.
	 */
	public IChangeHistorySyncReport getSyncReport() {
		return (IChangeHistorySyncReport) getData();
	}

}
