// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package filter;

/** The 3A states of a capture result. */
public interface CaptureMetadata {
    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
