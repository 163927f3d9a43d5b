package com.rentavan.charts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents an object which merges overlapping ranges into a single range.
 */
public class RangeMerger<T extends java.lang.Comparable<T>, U> {

    /**
     * Used only to build the new range for a series of overlapping ranges; single ranges are
     * returned as they are.
     */
    public final Axis<T, U> axis;

    public RangeMerger(Axis<T, U> axis) {
        this.axis = axis;
    }

    /**
     * Compares two ranges first according to their minimum value, then (as a tie-breaker) their maximum value.
     */
    public final Comparator<Range<T>> comparator = new Comparator<Range<T>>() {
        // Compares the numeric internalMinimum and internalMaximum rather than T's compareTo.
        // Equal ranges give 0, and Collections.sort is stable, so equal ranges keep their input
        // order.
        int _compare(Range<T> a, Range<T> b) {
            if(a.internalMinimum < b.internalMinimum) {
                return -1;
            } else if(a.internalMinimum > b.internalMinimum) {
                return 1;
            } else {
                if(a.internalMaximum < b.internalMaximum) {
                    return -1;
                } else if(a.internalMaximum > b.internalMaximum) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public int compare(Range<T> a, Range<T> b) {
            return _compare(a,b);
        }
    };

    /**
     * Return a copy of the List of ranges which has been sorted according to their minimum and (as a tie-breaker) their
     * maximum value of the ranges. The returned list should be used for methods such as {@link #mergeOverlapping(java.util.List)}
     * in order to return properly merged ranges (which are not redundantly sharing the same area of the plot).
     *
     * @param  ranges list of ranges to be (shallow)-sorted
     * @return The sorted list of ranges.
     */
    public List<Range<T>> sortRanges(List<Range<T>> ranges) {
        // Sorts a copy so the caller's list is not reordered; the Range objects themselves are
        // shared, not copied.
        List<Range<T>> sorted = new ArrayList<Range<T>>(ranges);
        Collections.sort(sorted, comparator);
        return sorted;
    }


    /**
     * Given a list of ranges which is sorted in ascending order according to its minimum value, merges overlapping ranges into a single range.
     * <p>
     * Overlapping ranges are combined by taking the minimum value from the first overlapping range in a contiguous series, and
     * the largest maximum value among the overlapping ranges of this contiguous series.
     *
     * @param sortedRanges A list of ranges sorted in ascending order according to its minimum value.
     * @return A possibly merged list of ranges.
     */
    public List<Range<T>> mergeOverlapping(List<Range<T>> sortedRanges) {
        // An empty input gives an empty list.
        List<Range<T>> merged = new ArrayList<Range<T>>();

        int i = 0;
        while(i < sortedRanges.size()) {

            // Start with the first element in the series and update as we traverse the list
            final Range<T> startRange = sortedRanges.get(i);
            // Holds the member of the series with the largest maximum so far. Each next range is
            // tested against it, not just the previous one, so [0,10], [2,3], [5,8] stays one
            // series.
            Range<T> range = startRange;
            // The first range of a series has the smallest minimum because the list is sorted by
            // minimum.
            T newMin = startRange.getMinimum();
            T newMax = startRange.getMaximum();

            int j = i+1;

            while(j < sortedRanges.size()) {
                final Range<T> nextRange = sortedRanges.get(j);

                // If two ranges are not overlapping (including endpoints), then the second (and all successive ranges) are guaranteed not
                // to be overlapping (given that the list is sorted).
                if(!range.overlaps(nextRange, true)) {
                    break;
                }
                // Intersection between a contiguous series of ranges - keep the min value of the first Range in the series and
                // update the max value with the highest one so far. We only create a new Range if there are multiple ranges in this series
                // (single ranges can be directly added to merged list).
                range = selectLarger(range, nextRange);
                newMax = range.getMaximum();
                j++;
            }

            // No neighbour joined, so the original Range object is kept. Example: [0,4], [3,6],
            // [8,9] gives a new [0,6] from the axis, plus the same [8,9] instance.
            if(j-i == 1) {
                // Only a single (non-overlapping) range was detected in the current series, so add it directly to the list.
                merged.add(range);
            } else {
                // Overlapping ranges were detected for this series (creates new range).
                merged.add(axis.createRange(newMin,newMax));
            }
            // Resumes at the first range that did not overlap, so each range is visited once
            // overall.
            i = j;
        }

        return merged;
    }

    /**
     * Given two ranges of the same type returns the one with the larger maximum value.
     * @param a prioritised Range if maximum values are equal
     * @param b candidate Range
     * @return The chosen range.
     */
    private Range<T> selectLarger(Range<T> a, Range<T> b) {
        // On equal maxima a is kept, so the earlier range stays the series representative.
        return a.getMaximum().compareTo(b.getMaximum()) < 0 ? b : a;
    }

}
