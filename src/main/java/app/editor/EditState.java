/*
 * Parcelable holder for an editing session: the source bitmap, a filtered bitmap, the image Uri
 * and an inversion flag. writeToParcel and the Parcel constructor must keep the same order, which
 * is original, filtered, Uri, then the flag as one byte, because Parcel reads are positional.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class EditState implements Parcelable {

    public Bitmap originalBitmap;
    public Bitmap filteredBitmap;
    public Uri imageUri;
    public boolean isInverted;

    public EditState(Bitmap originalBitmap, Bitmap filteredBitmap, Uri imageUri) {
        this.originalBitmap = originalBitmap;
        this.filteredBitmap = filteredBitmap;
        this.imageUri = imageUri;
    }

    /**
     * Leaves both bitmaps and the Uri null and the flag false.
     */
    public EditState() {}

    protected EditState(Parcel in) {
        originalBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        filteredBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isInverted = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<EditState> CREATOR = new Creator<EditState>() {
        @Override
        public EditState createFromParcel(Parcel in) {
            return new EditState(in);
        }

        @Override
        public EditState[] newArray(int size) {
            return new EditState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalBitmap, flags);
        dest.writeParcelable(filteredBitmap, flags);
        dest.writeParcelable(imageUri, flags);
        dest.writeByte((byte) (isInverted ? 1 : 0));
    }
}
