/*
 * A Runnable that does nothing when run.
 */
package app.pdf.annotation;

public final class EmptyRunnable implements Runnable {

    @Override
    public final void run() {
        // Intentionally empty
    }
}
