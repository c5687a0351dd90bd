// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package filter;

public enum AeState {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
