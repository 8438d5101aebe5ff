/*
 * Supplies a new zero-length stream on every call, so each reader starts at end of input.
 * getDefault hands out one shared instance, which holds no state.
 */
package com.ibm.team.filesystem.common.internal.util;

import com.ibm.team.repository.common.utils.IInputStreamProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class EmptyInputStreamProvider implements IInputStreamProvider {

	private static EmptyInputStreamProvider instance = new EmptyInputStreamProvider();
	
	public InputStream getInputStream(IProgressMonitor monitor) throws IOException {
		return new ByteArrayInputStream(new byte[0]);
	}

	public static EmptyInputStreamProvider getDefault() {
		return instance;
	}

}
