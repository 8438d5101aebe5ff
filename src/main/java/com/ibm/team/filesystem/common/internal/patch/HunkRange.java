/*
 * Holds the zero-based start and count of each side of a hunk and formats them as a unified-diff
 * range line, applying range to each side.
 */
package com.ibm.team.filesystem.common.internal.patch;

/**
 * The line ranges of one hunk, written as diff -u writes them.
 */
public class HunkRange {

    private final int beforeStart;
    private final int beforeCount;
    private final int afterStart;
    private final int afterCount;

    /**
     * Takes zero-based start lines and line counts.
     */
    public HunkRange(int beforeStart, int beforeCount, int afterStart, int afterCount) {
        this.beforeStart = beforeStart;
        this.beforeCount = beforeCount;
        this.afterStart = afterStart;
        this.afterCount = afterCount;
    }

    /**
     * Gives the range line with one-based starts, such as "@@ -8,7 +8,8 @@". A side with no lines
     * shows the line before it, as in "@@ -0,0 +1,3 @@", and a count of one is left out.
     */
    @Override
    public String toString() {
        return "@@ -" + range(beforeStart, beforeCount) + " +" + range(afterStart, afterCount) + " @@"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    private static String range(int start, int count) {
        if (count == 1) {
            return Integer.toString(start + 1);
        }
        // Start 7 with count 7 gives "8,7", start 4 with count 1 gives "5", and start 0 with count
        // 0 keeps the zero-based 0 and gives "0,0".
        return (count == 0 ? start : start + 1) + "," + count; //$NON-NLS-1$
    }
}
