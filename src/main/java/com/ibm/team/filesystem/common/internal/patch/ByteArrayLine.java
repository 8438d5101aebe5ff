/*
 * Holds one line's raw bytes, which ByteArrayLines compares with Arrays.equals.
 */
package com.ibm.team.filesystem.common.internal.patch;

/**
 * One line of content, with its '\n' if it has one.
 */
public class ByteArrayLine {

    public final byte[] bytes;

    public ByteArrayLine(byte[] bytes) {
        this.bytes = bytes;
    }
}
