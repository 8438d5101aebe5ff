/*
 * Splits a stream into byte lines and serves them to the Eclipse RangeDifferencer as an
 * IRangeComparator. The constructor reads the whole stream once; lcs then runs the differencer
 * against another instance and returns the runs of differing lines as this package's
 * RangeDifference.
 */
package com.ibm.team.filesystem.common.internal.patch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.compare.rangedifferencer.AbstractRangeDifferenceFactory;
import org.eclipse.compare.rangedifferencer.IRangeComparator;
import org.eclipse.compare.rangedifferencer.RangeDifferencer;

import com.ibm.team.scm.common.internal.util.NewCollection;

/**
 * The whole content of a stream as lines, each with its '\n'; the last line lacks one when the
 * content does not end with a newline.
 */
public class ByteArrayLines implements IRangeComparator {

    /**
     * The differencer builds its results through this factory, which makes this package's
     * subclass; lcs relies on that when it copies them into a typed array.
     */
    private static final AbstractRangeDifferenceFactory DIFFERENCE_FACTORY = new AbstractRangeDifferenceFactory() {
        @Override
        protected org.eclipse.compare.rangedifferencer.RangeDifference createRangeDifference() {
            return new RangeDifference();
        }
    };

    /**
     * The longest common subsequence of two line lists.
     */
    public static final class LCS {
        private final RangeDifference[] differences;

        LCS(RangeDifference[] differences) {
            this.differences = differences;
        }

        /**
         * The runs of lines outside the subsequence, in order.
         */
        public RangeDifference[] getDifferences() {
            return differences;
        }
    }

    public final List<ByteArrayLine> lines = NewCollection.arrayList();
    public final boolean hasTrailingNL;

    public ByteArrayLines(InputStream in) throws IOException {
        byte[] content = in.readAllBytes();
        int start = 0;
        for (int i = 0; i < content.length; i++) {
            if (content[i] == '\n') {
                // Each line keeps its '\n'; content "a\nb" gives "a\n" and then "b".
                lines.add(new ByteArrayLine(Arrays.copyOfRange(content, start, i + 1)));
                start = i + 1;
            }
        }
        if (start < content.length) {
            lines.add(new ByteArrayLine(Arrays.copyOfRange(content, start, content.length)));
        }
        // True when the last byte is '\n' and also for empty content, which yields no lines;
        // "a\nb" gives false.
        hasTrailingNL = start == content.length;
    }

    /**
     * Lines are compared by their bytes.
     */
    public LCS lcs(ByteArrayLines other) {
        org.eclipse.compare.rangedifferencer.RangeDifference[] differences = RangeDifferencer.findDifferences(DIFFERENCE_FACTORY, null, this, other);
        // Copying into the subclass array type throws ArrayStoreException for any element that is
        // not this package's RangeDifference.
        return new LCS(Arrays.copyOf(differences, differences.length, RangeDifference[].class));
    }

    public int getRangeCount() {
        return lines.size();
    }

    public boolean rangesEqual(int thisIndex, IRangeComparator other, int otherIndex) {
        // The other comparator must be a ByteArrayLines, as the cast requires.
        return Arrays.equals(lines.get(thisIndex).bytes, ((ByteArrayLines) other).lines.get(otherIndex).bytes);
    }

    public boolean skipRangeComparison(int length, int maxLength, IRangeComparator other) {
        // Never asks the differencer to skip, so every comparison runs in full.
        return false;
    }
}
