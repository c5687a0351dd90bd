/*
 * Kotlin callback for a tapped template: the chosen asset is handed with the activity to
 * loadStampAsset, then the templates dialog is dismissed and Unit returned as the Kotlin function
 * type requires.
 */
package app.editor2;

import android.app.Dialog;
import android.widget.Switch;

import com.solmerel.signature.StampMaker.stamp.StampAssetLoaderKt;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A stamp picked in the templates sheet: it is put on the canvas and the sheet closes.
 */
public final class StampSelectListener implements Function1<StampAsset, Unit> {
    public final StampMakerActivity activity;
    public final Switch lockSwitch;
    public final Dialog dialog;
    public final int kind;

    public StampSelectListener(StampMakerActivity activity, Switch lockSwitch, Dialog dialog, int kind) {
        this.activity = activity;
        this.lockSwitch = lockSwitch;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(StampAsset asset) {
        // The load call is made before the dialog is dismissed.
        StampAssetLoaderKt.loadStampAsset(activity, asset);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
