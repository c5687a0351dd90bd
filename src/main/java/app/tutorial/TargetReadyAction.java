package app.tutorial;

/** What a tutorial step runs once its target's bounds are known. */
public interface TargetReadyAction {
    void run();
}
