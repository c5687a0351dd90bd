/*
 * Holds a media reference made of a URI plus a label, offset and length, and passes it between
 * Android components as a Parcelable. Equality and hashing use only the URI, so two items with the
 * same URI but different labels or ranges are equal and collide in hash-based collections.
 * writeToParcel and CREATOR must keep the same field order: label, offset, length, then the URI.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MediaItem implements Parcelable {
    public String label;
    public Uri uri;
    public long length;
    public long offset;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    /**
     * Leaves every field at its default. CREATOR uses this constructor and then fills each field
     * from the parcel.
     */
    public MediaItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null) {
                // Compares exact classes rather than using instanceof, so only MediaItem instances
                // themselves can be equal.
                return MediaItem.class == o.getClass() && this.uri.equals(((MediaItem) o).uri);
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.uri);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeLong(this.offset);
        parcel.writeLong(this.length);
        parcel.writeParcelable(this.uri, i);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Changing either side alone would
     * misread every field that follows.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.label = parcel.readString();
            mediaItem.offset = parcel.readLong();
            mediaItem.length = parcel.readLong();
            mediaItem.uri = parcel.readParcelable(Uri.class.getClassLoader());
            return mediaItem;
        }

        @Override
        public final Object[] newArray(int i) {
            return new MediaItem[i];
        }
    };
}
