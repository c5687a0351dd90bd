/*
 * Observes FontsManager updates. An update that is non-null, not flagged as an error and carrying
 * a non-null font list has that list installed in the FontsAdapter, which is then refreshed. Any
 * other update leaves the adapter's list as it was.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.fonts.FontsAdapter;

import com.solmerel.signature.FontsFromServer.models.Font;
import com.solmerel.signature.FontsFromServer.models.FontsManager;
import com.solmerel.signature.FontsFromServer.models.Response;

import java.util.ArrayList;

public final class FontsObserver implements Observer<FontsManager> {
    public final FontsAdapter owner;

    public FontsObserver(final FontsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(FontsManager fontsManager) {
        ArrayList<Font> fontsResponse;
        FontsManager it = fontsManager;

        if (it != null) {
            FontsAdapter firstActivity = owner;
            if (!it.error) {
                Response res = it.response;
                // res is dereferenced without a null check, so a non-error update must carry a
                // response.
                Log.e("Response is here", "onChanged: " + res.toString());
                fontsResponse = res.fonts;

                if (fontsResponse != null) {
                    // clear() empties an old list other than the response's own before the
                    // reference is swapped, so any other holder of that list now sees it empty.
                    if (firstActivity.fonts != fontsResponse) firstActivity.fonts.clear();
                    // The adapter now holds the response's own list object, so later changes to
                    // that list show after the next refresh.
                    firstActivity.fonts = fontsResponse;
                    firstActivity.notifyDataSetChanged();
                }

            }
        }
    }
}
