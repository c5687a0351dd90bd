/*
 * Carries the list of favorite file paths. It moves between Android components as a Parcelable,
 * and FileManager decodes it with Gson from JSON in shared preferences. The parcel holds that one
 * string list and nothing else.
 */
package app.files;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FavoriteData implements Parcelable {

    public static final Creator<FavoriteData> CREATOR = new Creator() {

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            FavoriteData favoriteData = new FavoriteData(0);
            // Must read in the same order writeToParcel writes; since only the list is written,
            // only the list is read.
            favoriteData.favoritePaths = source.createStringArrayList();
            return favoriteData;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new FavoriteData[size];
        }
    };
    public ArrayList<String> favoritePaths;

    public FavoriteData() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.favoritePaths);
    }

    public FavoriteData(int unused) {
    }
}
