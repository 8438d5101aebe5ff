/*
 * Stand-in for the repository's stream provider, which no registry serves.
 */
package com.ibm.team.repository.common.utils;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IInputStreamProvider {

    /**
     * Opens a new stream on the content; the caller closes it.
     */
    InputStream getInputStream(IProgressMonitor monitor) throws IOException;
}
