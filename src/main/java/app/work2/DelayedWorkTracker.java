/*
 * Holds a Scheduler, a TaggedWrapper and a per-instance HashMap for pending work, created empty;
 * the code here only stores them and adds nothing to the map.
 */
package app.work2;

import app.listeners2.Logger2;

import app.wrapper.TaggedWrapper;

import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final String TAG = Logger2.tag("DelayedWorkTracker");

    public final Scheduler listener;
    public final TaggedWrapper clock;
    public final HashMap pendingWork;

    public DelayedWorkTracker(
            Scheduler listener,
            TaggedWrapper clock) {
        this.listener = listener;
        this.clock = clock;
        this.pendingWork = new HashMap<>();
    }
}
