/*
 * Checks that the exception's sync report is whatever was stored with setData. The report is null
 * before anything is stored and the same object afterwards. If the stored data is not an
 * IChangeHistorySyncReport, getSyncReport throws a ClassCastException.
 */
package com.ibm.team.filesystem.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.team.scm.common.dto.IChangeHistorySyncReport;

import org.junit.Test;

public class CompareWorkspacesExceptionTest {

	@Test
	public void syncReportIsReadFromTheData() {
		CompareWorkspacesException exception = new CompareWorkspacesException("compare failed");
		assertNull(exception.getSyncReport());
		IChangeHistorySyncReport report = new IChangeHistorySyncReport() {
		};
		exception.setData(report);
		assertSame(report, exception.getSyncReport());
	}

	@Test(expected = ClassCastException.class)
	public void dataThatIsNotAReportIsRefused() {
		CompareWorkspacesException exception = new CompareWorkspacesException(this, "compare failed", new RuntimeException());
		// setData accepts the string; the failure appears only when getSyncReport reads it back.
		exception.setData("not a report");
		exception.getSyncReport();
	}
}
