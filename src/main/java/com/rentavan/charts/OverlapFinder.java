package com.rentavan.charts;

import java.util.List;
import java.util.Set;

/**
 * Finds {@link SourcedValue} objects for a list of ranges.
 */
public interface OverlapFinder<T extends Comparable<T>> {

    /**
     * @param ranges the ranges to examine
     * @return the values found for the ranges
     */
    Set<SourcedValue> findOverlaps(List<Range<T>> ranges);
}
