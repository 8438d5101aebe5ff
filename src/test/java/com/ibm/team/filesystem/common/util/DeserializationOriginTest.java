/*
 * Checks that the DeserializationOrigin annotation is kept until run time, by reading it back
 * through reflection from a public field.
 */
package com.ibm.team.filesystem.common.util;

import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;

public class DeserializationOriginTest {

	static class Result {
		@DeserializationOrigin
		public List<String> items;
	}

	@Test
	public void annotationIsVisibleAtRunTime() throws Exception {
		assertNotNull(Result.class.getField("items").getAnnotation(DeserializationOrigin.class));
	}
}
