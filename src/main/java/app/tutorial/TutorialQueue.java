/*
 * Shows queued tutorial items one at a time as overlays on the scan activity's window. showNext
 * takes the head of the queue and adds an ActivityClickHandler covering the decor view, all
 * sharing one listener whose target click dismisses the overlay and shows the next item.
 * Cancelling dismisses without advancing, and once the queue is empty showNext calls PrefsHelper
 * with key "scan" on the callback's target.
 */
package app.tutorial;

import android.view.ViewGroup;

import app.common.PrefsHelper;
import app.wrapper.TaggedWrapper;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public final class TutorialQueue {
    public final ScanSignActivity activity;
    /**
     * Holds TitleConfig items, taken first in first out; showNext casts each one it removes.
     */
    public final LinkedList pending;
    public TaggedWrapper callback;
    public final ActivityClickHandler.Listener callbacks = new ActivityClickHandler.Listener() {
        @Override
        public final void onOuterCircleClick() {
        }

        @Override
        public final void onTargetCancel(ActivityClickHandler clickHandler) {
            // Cancel passes false to dismiss, unlike a target click, and does not call showNext,
            // so the queue stops here.
            clickHandler.dismiss(false);
        }

        @Override
        public final void onTargetClick(ActivityClickHandler clickHandler) {
            clickHandler.dismiss(true);
            showNext();
        }
    };
    public boolean finished;

    /**
     * @param activity Tutorial consumer activity
     */
    public TutorialQueue(ScanSignActivity activity) {
        this.activity = activity;
        this.pending = new LinkedList();
    }

    /**
     * Shows the next tutorial item
     */
    public final void showNext() {
        try {
            // LinkedList.remove throws NoSuchElementException on an empty list, which is how the
            // end of the queue is detected.
            TitleConfig next = (TitleConfig) pending.remove();
            ScanSignActivity activity = this.activity;
            ActivityClickHandler.Listener callback = callbacks;
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
            decorView.addView(new ActivityClickHandler(activity, decorView, content, next, callback), params);
        }
        catch (NoSuchElementException e) {
            // The local callback is scoped to the try block, so this reads the TaggedWrapper
            // field; nothing is stored when it is unset.
            if (callback != null) {
                PrefsHelper.putBoolean((ScanSignActivity) callback.target, "scan", true);
            }
        }
    }
}
