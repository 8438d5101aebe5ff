/*
 * Pins down the content-type checks. isTextType accepts text/plain and bare text but rejects
 * application/text. isFolder matches inode/directory exactly, so a trailing slash fails.
 */
package com.ibm.team.filesystem.common.internal.patch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonContentUtilTest {

	@Test
	public void textTypesAndFoldersAreRecognised() {
		assertTrue(CommonContentUtil.isTextType("text/plain"));
		assertTrue(CommonContentUtil.isTextType("text"));
		assertFalse(CommonContentUtil.isTextType("application/text"));
		assertTrue(CommonContentUtil.isFolder("inode/directory"));
		assertFalse(CommonContentUtil.isFolder("inode/directory/"));
		assertFalse(CommonContentUtil.isFolder("text/plain"));
	}
}
