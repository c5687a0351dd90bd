package zoom;

/**
 * Told where a photo was tapped, as fractions (0..1) of the shown image's width and height.
 */
public interface PhotoTapListener {
    void onPhotoTap(float x, float y);
}
