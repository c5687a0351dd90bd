/*
 * Callback contract for adding a color filter with a work holder and for walking a key path depth
 * by depth into an accumulator list.
 */
package app.graphics;

import android.graphics.ColorFilter;

import app.work.WorkHolder;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public interface KeyPathCallback {
    void addColorFilter(ColorFilter colorFilter, WorkHolder workHolder);

    void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPath);
}
