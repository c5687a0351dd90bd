// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package filter;

public enum AfState {
    UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
