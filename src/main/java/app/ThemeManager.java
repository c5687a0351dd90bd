package app;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Night mode of the whole app, and the serial executor that runs theme storage work one task at a
 * time.
 */
public final class ThemeManager {

    public static final ThemeState DEFAULT = new ThemeState(command -> new Thread(command).start());

    private ThemeManager() {
    }

    /** One of AppCompatDelegate's MODE_NIGHT_* values (-1 follow system, 1 light, 2 dark). */
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** Runs the tasks given to it one after another on the backing executor. */
    public static final class ThemeState implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        private Runnable active;

        public ThemeState(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable command) {
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
