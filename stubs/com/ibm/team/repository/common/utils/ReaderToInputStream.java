/*
 * Stand-in for the repository's reader adapter, which no registry serves: the reader's characters,
 * encoded in the given charset, handed on to commons-io's ReaderInputStream.
 */
package com.ibm.team.repository.common.utils;

import java.io.Reader;
import java.nio.charset.Charset;

import org.apache.commons.io.input.ReaderInputStream;

public class ReaderToInputStream extends ReaderInputStream {

    @SuppressWarnings("deprecation")
    public ReaderToInputStream(Reader reader, String charsetName) {
        super(reader, Charset.forName(charsetName));
    }
}
