// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: androidx.emoji2.text.e_2.b_2).
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class e_2 {
    public static class b_2 {
        public Context a;
        public final Object d = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;

        public FontsContractCompat.FontInfo d() {
            return null;
        }

        public void b() {
        }
    }
}
