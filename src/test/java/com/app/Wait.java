package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper while the app waits for its backend, which answers on other threads; its clock
 * moves on with the time waited, so that timeouts and animations (a snackbar's) run as on a device.
 */
public final class Wait {

    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, so it holds however far the looper's clock is moved.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            step();
        }
        // Runs whatever is already due once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that what is posted in that time runs too. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        // Sleeping lets the backend's threads deliver answers. The looper's clock then moves on by
        // the same 10 ms, so idleFor(200) is about 20 steps.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
