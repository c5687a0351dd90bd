// Stands in for CameraX internals (not served) under the names app/pool/BatchProcessor gives them: only what it calls.
package camera.impl;

import camera.FrameInfo;
import filter.CaptureMetadata;

/** Frame information that carries the capture result the frame came from. */
public class MetadataImageInfo implements FrameInfo {
    public final CaptureMetadata metadata;

    public MetadataImageInfo(CaptureMetadata metadata) {
        this.metadata = metadata;
    }
}
