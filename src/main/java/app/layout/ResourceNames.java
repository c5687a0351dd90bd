package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

/**
 * This class contains methods for extracting the resource names from resource ids.
 * For example, android:id values (int) map to an id name in a package. This
 * utility can be used to fetch those names.
 */
@SuppressLint("LogConditional")
public final class ResourceNames {

  /**
   * This method retrieves the entry name of a resource id, "UNKNOWN" for View.NO_ID,
   * or a "?"-marked fallback when the lookup fails.
   */
  public static String getResourceName(Context context, int resourceId) {
    // A resource id missing from the current resources makes the lookup throw, so failures give
    // the marked fallback instead of propagating.
    try {
      if (resourceId != View.NO_ID) {
        return context.getResources().getResourceEntryName(resourceId);
      }
      return "UNKNOWN";
    } catch (Exception ex) {
      return "?" + resourceId;
    }
  }
}
