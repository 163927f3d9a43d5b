package com.rentavan.charts;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Drives an {@link Animation} frame by frame on the main thread and reports its progress to a
 * {@link Listener}.  It does not itself have knowledge of the properties involved, and it is up to
 * the object implementing {@link Listener} to make the changes.
 */
public class AnimationRunner implements Runnable {
    /**
     * Implement this on the class that wants to be driven by the animation.
     */
    public interface Listener {
        /**
         * Invoked when the animation starts.
         */
        void onStart();

        /**
         * Invoked every time a frame is rendered.
         *
         * @param animation - the Animation object being used by this runner
         */
        void onUpdate(Animation animation);

        /**
         * Invoked when the animation has completed.
         */
        void onFinish();

        /**
         * Invoked when the animation is cancelled.
         */
        void onCancel();
    }

    /**
     * Later frames are posted to the main looper. The first frame runs on whichever thread calls
     * start().
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Slightly more than 16 ms: 60fps == 16.667 ms, so this only applies on the first frame when
    // the animation starts.
    private static final long TIMESTEP_IN_MS = 17;

    public Animation animation;
    public Listener listener;

    public long lastFrameTime;

    /**
     * Sets the {@link Listener} for this runner.  The listener will be updated with the progress
     * of the given {@link Animation}.  This must be called before {@link #start()}, otherwise the
     * animation does not start.
     *
     * @param listener Handles the updates of the animation.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the animation to be used by the animation runner.
     *
     * @param animation The animation to be used.
     * @see Animation
     */
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Begins the animation.  Does nothing if no {@link Listener} has been set.
     *
     * @see #setListener(Listener)
     */
    public void start() {
        if (this.listener == null) {
            return;
        }
        // The start time is backdated one timestep, so the first frame advances about 0.017 s
        // instead of 0.
        lastFrameTime = SystemClock.uptimeMillis() - TIMESTEP_IN_MS;
        listener.onStart();
        // running is set after onStart and before the first run(), which returns early unless it
        // is true.
        running = true;
        // The first frame is computed immediately rather than posted.
        run();
    }

    public boolean running = false;

    /**
     * Stops the animation prior to its completion.
     */
    public void stop() {
        // Cancel any pending/running callbacks
        handler.removeCallbacks(this);
        // onCancel fires only if the animation was running. Stopping after finish or before start
        // only clears pending frames.
        if (running) {
            running = false;
            listener.onCancel();
        }
    }

    /**
     * Advances the animation by the time elapsed since the previous frame and schedules the next
     * frame until the animation is complete.
     */
    @Override
    public void run() {
        // A frame posted before stop() or completion does nothing.
        if (!running || listener == null) {
            return;
        }

        long frameTime = SystemClock.uptimeMillis();
        // Elapsed wall time drives each step; for example, 20 ms gives 0.02 s. A slow frame
        // therefore takes a larger step.
        float timeStepInSeconds = (float) (frameTime - lastFrameTime) / 1000f;
        lastFrameTime = frameTime;

        // An animation must have been set before start().
        animation.advance(timeStepInSeconds);
        listener.onUpdate(animation);

        boolean isComplete = animation.isComplete();
        if (isComplete) {
            running = false;
            listener.onFinish();
        } else {
            // Schedule the next frame on the main thread.
            handler.post(this);
        }
    }

}
