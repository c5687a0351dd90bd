/*
 * Feeds a loaded list to the stamp maker's adapter as a Kotlin one-argument callback: a non-null
 * value is cast to a list of StampAsset and replaces the adapter's stamps, and Unit is returned.
 */
package app.editor2;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the loaded logo list to the stamp maker's picker (kind 5).
 */
public final class StampObserverCallback implements Function1<Object, Unit> {
    public final int kind;
    public final StampMakerActivity activity;

    public StampObserverCallback(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        // A null value keeps the current list.
        if (value != null) {
            activity.stampAdapter.setStamps((List<StampAsset>) value);
        }
        return Unit.INSTANCE;
    }
}
