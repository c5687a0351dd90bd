/*
 * When a bottom sheet dialog is shown, looks up its sheet container by the Material
 * design_bottom_sheet id and forces that container's behavior into the expanded state, so the
 * sheet opens fully rather than at its collapsed height.
 */
package app.document.menu;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int zeroValue = DocumentReadActivity.ZERO_VALUE;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // A dialog without that container is left in its default state instead of failing on a
        // null view.
        if (frameLayout == null) {
            return;
        }
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
