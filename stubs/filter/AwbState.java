// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package filter;

public enum AwbState {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
