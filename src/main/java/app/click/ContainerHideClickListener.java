/*
 * Click listener that empties a FrameLayout and hides it. Both kind values run the same steps,
 * removing every child before setting GONE, so the container is empty whenever it is shown again.
 * A null container throws from checkNotNullParameter on the first click.
 */
package app.click;

import android.view.View;
import android.widget.FrameLayout;

import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;

public final class ContainerHideClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; every value yields identical behaviour.
     */
    public final int kind;
    public final FrameLayout container;

    public ContainerHideClickListener(FrameLayout frameLayout, int i) {
        this.kind = i;
        this.container = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        int i;

        FrameLayout frameLayout = this.container;
        switch (this.kind) {
            case 0:
                i = PdfWatermarkActivity1.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameLayout, "$container");
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                return;
            default:
                i = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameLayout, "$container");
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                return;
        }
    }
}
