package app.callbacks2;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Picture size of a resolution option of the scan screen: keeps the camera sizes equal to the
 * size of entry index of resolutions, a list of (Size, megapixels) pairs.
 */
public final class PictureSizeSelector implements SizeSelector {
    public final List resolutions;
    public final int index;

    public PictureSizeSelector(List resolutions, int index) {
        this.resolutions = resolutions;
        this.index = index;
    }

    @NonNull
    @Override
    public List<Size> select(@NonNull List<Size> source) {
        Size wanted = (Size) ((Pair) resolutions.get(index)).getFirst();
        List<Size> sizes = new ArrayList<>();
        for (Size size : source) {
            if (size.getWidth() == wanted.getWidth() && size.getHeight() == wanted.getHeight()) {
                sizes.add(size);
            }
        }
        return sizes;
    }
}
