/*
 * Checks InputStreamUtil's copy, line-count and emptiness helpers against a provider that reports
 * whether its latest stream was closed. The tests cover a full copy, cancellation, a null monitor
 * and the empty provider.
 */
package com.ibm.team.filesystem.common.internal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.team.repository.common.utils.IInputStreamProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.junit.Test;

public class InputStreamUtilTest {

	/** Serves the given bytes and remembers whether the last stream was closed. */
	private static class BytesProvider implements IInputStreamProvider {
		private final byte[] bytes;
		/**
		 * Reset on each getInputStream call, so it reflects only the latest stream handed out.
		 */
		boolean closed;

		BytesProvider(byte[] bytes) {
			this.bytes = bytes;
		}

		public InputStream getInputStream(IProgressMonitor monitor) {
			closed = false;
			return new ByteArrayInputStream(bytes) {
				@Override
				public void close() {
					closed = true;
				}
			};
		}
	}

	@Test
	public void writeCopiesEveryBlockAndClosesTheProvidedStream() throws IOException {
		// 150 KiB, or 153600 bytes, with a distinct last byte, so a lost or misplaced final chunk
		// fails the array comparison.
		byte[] content = new byte[150 * 1024];
		Arrays.fill(content, (byte) 'x');
		content[content.length - 1] = 'y';
		BytesProvider provider = new BytesProvider(content);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NullProgressMonitor monitor = new NullProgressMonitor();
		assertEquals(content.length, InputStreamUtil.write(out, provider, monitor));
		assertArrayEquals(content, out.toByteArray());
		assertTrue(provider.closed);
	}

	@Test
	public void aCanceledMonitorStopsTheCopyAndStillClosesTheStream() throws IOException {
		BytesProvider provider = new BytesProvider("abc".getBytes());
		NullProgressMonitor monitor = new NullProgressMonitor();
		// Canceled before the call, so the copy must stop at once with OperationCanceledException
		// and write nothing, yet the stream must still be closed.
		monitor.setCanceled(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStreamUtil.write(out, provider, monitor);
			fail();
		} catch (OperationCanceledException expected) {
		}
		assertEquals(0, out.size());
		assertTrue(provider.closed);
	}

	@Test
	public void countLinesAndIsEmptyReadTheProvidedContent() throws IOException {
		BytesProvider provider = new BytesProvider("one\r\ntwo\n\nlast".getBytes(StandardCharsets.UTF_8));
		// The lines are "one", "two", the empty line and "last": CRLF counts as one break, and the
		// final line without a terminator still counts, which gives 4.
		assertEquals(4, InputStreamUtil.countLines(provider, "UTF-8", null));
		assertTrue(provider.closed);
		assertFalse(InputStreamUtil.isEmpty(provider, null));
		assertTrue(provider.closed);
		// The empty provider gives zero lines, reports empty and copies zero bytes; the null
		// monitors here show that a missing monitor is accepted.
		assertEquals(0, InputStreamUtil.countLines(EmptyInputStreamProvider.getDefault(), "UTF-8", null));
		assertTrue(InputStreamUtil.isEmpty(EmptyInputStreamProvider.getDefault(), null));
		assertEquals(0, InputStreamUtil.write(new ByteArrayOutputStream(), EmptyInputStreamProvider.getDefault(), null));
	}
}
