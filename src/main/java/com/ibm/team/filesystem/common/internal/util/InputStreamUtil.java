/*
 * Copies or inspects the bytes of an input stream or stream provider, reporting progress to an
 * Eclipse monitor. The provider variants open the stream themselves and close it in a finally
 * block, while the stream variant of write leaves closing to its caller. write copies in 64 KiB
 * chunks, checks for cancellation before each read and returns the byte count. countLines decodes
 * with the given charset and counts readLine results, and isEmpty reads a single byte.
 */
package com.ibm.team.filesystem.common.internal.util;

import com.ibm.team.repository.common.utils.IInputStreamProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;

public class InputStreamUtil {

	private InputStreamUtil() {}

	private static void checkCanceled(IProgressMonitor monitor) throws OperationCanceledException {
		if (monitor != null && monitor.isCanceled()) {
			throw new OperationCanceledException("Operation cancelled by user");
		}
	}
	
    public static int write(OutputStream tos, IInputStreamProvider provider, IProgressMonitor monitor) throws IOException {
		// Half of the 200 units go to opening the stream and half to copying it.
		SubMonitor progress = SubMonitor.convert(monitor, 200);
		InputStream inputStream = provider.getInputStream(progress.newChild(100));
    	try {
			return write(tos, inputStream, progress);
    	} finally {
			inputStream.close();
    	}
    }

	public static int write(OutputStream tos, InputStream inputStream, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		int totalBytesRead = 0;
		byte nextRead[] = new byte[64 * 1024];
		int bytesRead = 0;
		// Ends only when read returns -1; a zero-byte read writes nothing and loops again.
		while (bytesRead >= 0) {
		    checkCanceled(progress);
		    bytesRead = inputStream.read(nextRead);
		    // With no known length, each pass resets remaining work to 100 and consumes 50, so
		    // every read advances half of what is left.
		    progress.setWorkRemaining(100);
		    progress.worked(50);
		    if (bytesRead > 0) {
		    	tos.write(nextRead, 0, bytesRead);
		    	totalBytesRead += bytesRead;
		    }
		}
		return totalBytesRead;
	}

	public static int countLines(IInputStreamProvider provider, String charset, IProgressMonitor monitor) throws IOException {
		int count = 0;
		InputStream stream = provider.getInputStream(monitor);
		try {
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream, charset));
			while (true) {
				String next = streamReader.readLine();
				if (next == null) break;
				count++;
			}
	    } finally {
	    	stream.close();
	    }
		return count;
	}

	public static boolean isEmpty(IInputStreamProvider provider, IProgressMonitor monitor) throws IOException {
		InputStream fileContents = provider.getInputStream(monitor);
	    boolean isEmpty = false;
	    try {
		    isEmpty = fileContents.read() == -1;
	    } finally {
	    	fileContents.close();
	    }
		return isEmpty;
	}

}
