/*
 * A one-argument callback that applies a page setting picked by the user to the image-to-PDF
 * screen and returns Unit. The mode fixed at construction decides how the argument is read. Mode 0
 * treats it as a PageSize and stores it only on the image adapter; any other mode treats it as a
 * MarginMode and stores it on both the activity and the adapter. In both cases the adapter is told
 * its data changed, so every row is rebound with the new setting.
 */
package app.imagestopdf;

import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PageSettingCallback implements Function1 {
    
    public final int mode;
    public final ImageToPdfActivity activity;
    
    public PageSettingCallback(ImageToPdfActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object value) {
        ImagePageAdapter imagePageAdapter;
        switch(this.mode) {
            case 0:
                // The cast throws ClassCastException if the value passed in does not match the
                // mode.
                PageSize pageSize = (PageSize)value;
                int defaultIndex = ImageToPdfActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                imagePageAdapter = this.activity.imageAdapter;
                // imageAdapter is a lateinit property, so calling this before it is set throws
                // instead of updating anything.
                if(imagePageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                imagePageAdapter.pageSize = pageSize;
                imagePageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                MarginMode marginMode = (MarginMode)value;
                int index = ImageToPdfActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The margin is also kept on the activity, whereas the page size in mode 0 is not.
                this.activity.margin = marginMode;
                imagePageAdapter = this.activity.imageAdapter;
                if(imagePageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                imagePageAdapter.margin = marginMode;
                imagePageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
