/*
 * Decides which data points begin and end one step of a stepped line from the previous, current
 * and next points, with one nested mode per rule; the private constructor means only these nested
 * modes can extend it.
 */
package com.rentavan.charts;

/**
 * Picks the start and end data points of a step from the previous, current and next
 * data points.
 */
public abstract class StepMode {
    
    /**
     * Returns next for both ends when moving forward and current otherwise, ignoring previous; it
     * is the only mode built with reversed set to true.
     */
    public static class SelectByFlagMode extends StepMode {
        
        public SelectByFlagMode() {
            super(true);
        }
        
        @Override
        public DataPoint<?, ?> selectStart(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                           DataPoint<?, ?> next, boolean shouldMoveForward) {
            return shouldMoveForward ? next : current;
        }
        
        @Override
        public DataPoint<?, ?> selectEnd(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                         DataPoint<?, ?> next, boolean shouldMoveForward) {
            return shouldMoveForward ? next : current;
        }
    }
    
    /**
     * Starts at current and builds a new end point from two different inputs.
     */
    public static class YFromFirstMode extends StepMode {
        
        public YFromFirstMode() {
            super(false);
        }
        
        @Override
        public DataPoint<?, ?> selectStart(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                           DataPoint<?, ?> next, boolean shouldMoveForward) {
            return current;
        }
        
        @Override
        public DataPoint<?, ?> selectEnd(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                         DataPoint<?, ?> next, boolean shouldMoveForward) {
            // Combines previous's x with current's y, so previous (1, 10) and current (2, 20) give
            // an end of (1, 20).
            @SuppressWarnings("unchecked")
            DataPoint<Comparable, Comparable> casted =
                    new DataPoint<Comparable, Comparable>(previous.getX(),
                                                          current.getY());
            return casted;
        }
    }
    
    /**
     * Mirror of YFromFirstMode: the start is current, and the end takes its coordinates the other
     * way round.
     */
    public static class XFromFirstMode extends StepMode {
        
        public XFromFirstMode() {
            super(false);
        }
        
        @Override
        public DataPoint<?, ?> selectStart(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                           DataPoint<?, ?> next, boolean shouldMoveForward) {
            return current;
        }
        
        @Override
        public DataPoint<?, ?> selectEnd(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                         DataPoint<?, ?> next, boolean shouldMoveForward) {
            // Combines current's x with previous's y, so previous (1, 10) and current (2, 20) give
            // an end of (2, 10).
            @SuppressWarnings("unchecked")
            DataPoint<Comparable, Comparable> casted =
                    new DataPoint<Comparable, Comparable>(current.getX(),
                                                          previous.getY());
            return casted;
        }
    }
    
    /**
     * Keeps the points unchanged, starting at current and ending at previous, with no new point
     * made.
     */
    public static class PassthroughMode extends StepMode {
        
        public PassthroughMode() {
            super(false);
        }
        
        @Override
        public DataPoint<?, ?> selectEnd(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                         DataPoint<?, ?> next, boolean shouldMoveForward) {
            return previous;
        }
        
        @Override
        public DataPoint<?, ?> selectStart(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                           DataPoint<?, ?> next, boolean shouldMoveForward) {
            return current;
        }
    }
    
    /**
     * @param reversed true for modes whose selection depends on the direction flag.
     */
    private StepMode(boolean reversed) {
        this.reversed = reversed;
    }
    
    /**
     * Set once at construction and true only for SelectByFlagMode.
     */
    public final boolean reversed;
    
    /**
     * Mutable and false by default; no mode here reads it.
     */
    public boolean isInclusive = false;

    public abstract DataPoint<?, ?> selectStart(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                                DataPoint<?, ?> next, boolean shouldMoveForward);

    public abstract DataPoint<?, ?> selectEnd(DataPoint<?, ?> previous, DataPoint<?, ?> current,
                                              DataPoint<?, ?> next, boolean shouldMoveForward);

}
