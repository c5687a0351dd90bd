/*
 * A Material bottom sheet dialog that caps its window height to 80% of the display, using the same
 * walk over rows as ActivityDialog. SheetShowListener calls updateHeight when the sheet is shown,
 * and again with force true whenever its width changes.
 */
package app.norvofen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmerel.signature.documenteditor.pdfeditor.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ResizableBottomSheetDialog extends BottomSheetDialog {
    public Context context;
    public int width;
    /**
     * Does nothing while context is null. With force false it acts only when the decor view is
     * taller than the cap.
     */
    public final void updateHeight(boolean force) {
        if (this.context == null) {
        } else {
            Window dialogWindow = this.getWindow();
            View decorView = dialogWindow.getDecorView();
            // "window" is the value of Context.WINDOW_SERVICE.
            int height = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getHeight();
            int decorHeight = decorView.getHeight();
            // Example: a display 2400 px tall gives 1920 px.
            int maxHeight = height * 8 / 10;
            if (force || decorHeight > maxHeight) {
                // contentList is preferred. A ListView is measured through its adapter, any
                // other layout by its child views.
                View view = decorView.findViewById(R.id.contentList);
                if (view == null) {
                    view = decorView.findViewById(R.id.contentLayout);
                }
                // Lists are told apart by the view's class, so a plain layout found under either
                // id is measured by its children.
                boolean isListView = view instanceof ListView;

                if (view != null && view instanceof ViewGroup) {
                    ViewGroup rootView = (ViewGroup)view;
                    // Summing starts at the view's top, and a list also adds the height of the
                    // sheet header above its rows.
                    int totalHeight = rootView.getTop();
                    int count;
                    if (isListView) {
                        count = ((ListView)rootView).getAdapter().getCount();
                        LinearLayout headerLayout = (LinearLayout)decorView.findViewById(R.id.sheetheader);
                        totalHeight += headerLayout == null ? 0 : headerLayout.getHeight();
                    } else {
                        count = rootView.getChildCount();
                    }

                    for(int i = 0; i < count; ++i) {
                        int children;
                        if (isListView) {
                            View convertView = ((ListView)rootView).getAdapter().getView(i, (View)null, rootView);
                            convertView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            children = convertView.getMeasuredHeight();
                        } else {
                            children = rootView.getChildAt(i).getHeight();
                        }

                        // The item that crosses the limit is cut at its middle.
                        if (totalHeight < maxHeight && totalHeight + children > maxHeight) {
                            // Example: with a cap of 1920, a total of 1800 and a row 300 tall,
                            // 2100 crosses the cap, so the height becomes 1800 + 150 = 1950.
                            totalHeight = totalHeight + children / 2;
                            maxHeight = totalHeight;
                            break;
                        }

                        totalHeight += children;
                    }

                    // Rows that end below the cap shrink the window to fit them. With no usable
                    // view the height stays at the cap.
                    if (totalHeight < maxHeight) {
                        maxHeight = totalHeight;
                    }
                }

                // The width stays full and only the height is fixed.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            }
        }
    }

    public ResizableBottomSheetDialog(Context context) {
        super(context);
    }
}
