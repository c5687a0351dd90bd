package com.solmerel.signature;

import android.content.res.AssetManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/** The host side of AssetManager.list: a device answers with a folder's own entries (a subfolder by its
 * name), where Robolectric's answers with every file below it, each with its subfolder's path. */
@Implements(AssetManager.class)
public class ShadowAssetManager extends ShadowArscAssetManager14 {
    @Implementation(minSdk = 28)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        Set<String> own = new LinkedHashSet<>();
        for (String entry : entries) {
            own.add(entry.split("/", 2)[0]);
        }
        return own.toArray(new String[0]);
    }
}
