/*
 * The subclass that ByteArrayLines' factory creates, so every difference lcs returns is of this
 * type and of kind CHANGE.
 */
package com.ibm.team.filesystem.common.internal.patch;

/**
 * A run of lines outside the longest common subsequence of two line lists: the half-open ranges
 * [leftStart(), leftEnd()) of the before side and [rightStart(), rightEnd()) of the after side.
 */
public class RangeDifference extends org.eclipse.compare.rangedifferencer.RangeDifference {

    RangeDifference() {
        super(CHANGE);
    }
}
