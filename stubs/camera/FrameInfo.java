// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package camera;

/** Information about a camera frame (CameraX's ImageInfo). */
public interface FrameInfo {
}
