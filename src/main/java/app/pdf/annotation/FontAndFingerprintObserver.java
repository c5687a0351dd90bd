/*
 * Handles two unrelated kinds of observed values, chosen by kind. Kind 0 treats the value as a
 * fonts response and loads its font list into a FontsAdapter. Any other kind treats it as an
 * integer fingerprint state for a FingerprintDialogView. In that case the icon drawable is chosen
 * from the pair of last and new state, the help text color comes from the new state, and a reset
 * runnable is rescheduled on the fragment's handler.
 */
package app.pdf.annotation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solmerel.signature.FontsFromServer.models.Font;
import com.solmerel.signature.FontsFromServer.models.FontsManager;
import com.solmerel.signature.FontsFromServer.models.Response;

import java.util.ArrayList;

import app.fonts.FontsAdapter;

public final class FontAndFingerprintObserver implements Observer {

    /**
     * 0 selects the font list branch and every other value selects the fingerprint branch. target
     * must match: a FontsAdapter for 0, a FingerprintDialogView otherwise, or the cast fails.
     */
    public final int kind;

    public final Object target;

    public FontAndFingerprintObserver
            (int kind, Object target
            ) { this.kind = kind; this.target = target; }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                FontsManager response = (FontsManager) obj;
                // A null value, a response flagged as an error, or a response with a null font
                // list leaves the adapter untouched.
                if (response != null) {
                    FontsAdapter adapter = (FontsAdapter) target;
                    if (!response.error) {
                        Response fontsResponse = response.response;
                        Log.e("Response is here", "onChanged: " + fontsResponse.toString());

                        ArrayList<Font> fonts = fontsResponse.fonts;
                        if (fonts != null) {
                            // An old list other than the response's own is cleared before the
                            // field is pointed at the response's own list.
                            if (adapter.fonts != fonts) adapter.fonts.clear();
                            adapter.fonts = fonts;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                // The value must be a non-null Integer, since it is unboxed to int below.
                Integer stateValue = (Integer) obj;
                FingerprintDialogView fragment = (FingerprintDialogView) target;
                Handler handler = fragment.handler;
                Runnable runnableResetAuthState = fragment.resetStateRunnable;
                // resetStateRunnable is removed here and reposted 2000 ms later at the end, so each state restarts
                // the delay instead of stacking callbacks.
                handler.removeCallbacks(runnableResetAuthState);

                int newState = stateValue;
                if (fragment.iconView != null) {
                    int oldState = fragment.lastState.value;
                    Context context = fragment.getContext();
                    Drawable newDrawable = null;

                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        // Three transitions use 2131231131: 0 to 1, 2 to 1 and 1 to 3. The pair 1
                        // to 2 uses 2131231130. Any other pair, such as 0 to 2, picks no drawable
                        // and leaves the icon as it is.
                        if (oldState == 0 && newState == 1) {
                            newDrawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231131);
                        } else if (oldState == 1 && newState == 2) {
                            newDrawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231130);
                        } else if (oldState == 2 && newState == 1 || oldState == 1 && newState == 3) {
                            newDrawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231131);
                        }
                    }

                    if (newDrawable != null) {
                        fragment.iconView.setImageDrawable(newDrawable);

                        // Only the switches between 1 and 2, in either direction, animate the new
                        // drawable. 0 to 1 and 1 to 3 just swap it.
                        if ((oldState == 1 && newState == 2) ||
                                (oldState == 2 && newState == 1)) {
                            FingerprintDialogView.startAnimation(newDrawable);
                        }

                        // lastState.value advances only when a drawable was chosen, so an unmatched pair
                        // keeps the old state for the next comparison.
                        fragment.lastState.value = newState;
                    }
                }

                int state = stateValue;
                TextView helpView = fragment.helpView;
                if (helpView != null) {
                    // State 2 selects errorTextColor and every other state selects normalTextColor. This runs even when iconView
                    // is null.
                    int color = state == 2 ? fragment.errorTextColor : fragment.normalTextColor;
                    helpView.setTextColor(color);
                }

                fragment.handler.postDelayed(runnableResetAuthState, 2000L);
                return;
            }
        }
    }
}
