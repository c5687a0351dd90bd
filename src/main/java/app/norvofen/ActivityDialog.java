/*
 * Shows a title-less dialog that spans the screen width and sits at the bottom, and caps its
 * window height to a share of the display. The constructor sets the layout and installs a
 * DialogShowListener, which calls updateHeight once the dialog is shown and again whenever its
 * width changes. updateHeight walks the rows of the contentLayout view to find a height that fits,
 * and cuts a row that would cross the cap at its middle.
 */
package app.norvofen;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmerel.signature.documenteditor.pdfeditor.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public class ActivityDialog extends Dialog {
    /**
     * Tenths of the display height the dialog may use, so 8 means 80%.
     */
    final int DIALOG_RELATIVE_MAX_HEIGHT = 8;
    public final PDFViewActivity activity;

    public int dialogWidth = 0;

    /**
     * Recomputes the window height. With resize false it acts only when the decor view is taller
     * than the cap; with resize true it always recomputes. It returns early when no activity is
     * held, because the display is read through the activity.
     */
    public final void updateHeight(boolean resize) {
        if (activity == null) {
            return;
        }

        Window w = getWindow();
        View content = w.getDecorView();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int winHeight = wm.getDefaultDisplay().getHeight();
        // Example: a display 2000 px tall gives 2000 * 8 / 10 = 1600 px.
        int maxWinHeight = winHeight * DIALOG_RELATIVE_MAX_HEIGHT / 10;
        int contentHeight = content.getHeight();

        if (resize || contentHeight > maxWinHeight) {
            boolean isListView = false;

            View list = content.findViewById(R.id.contentLayout);
            if (list != null) {
                isListView = true;
            }

            // The height stays at the cap when no contentLayout view exists or that view is not a
            // ViewGroup.
            int limit = maxWinHeight;
            if (list != null && list instanceof ViewGroup) {

                final ViewGroup group = (ViewGroup) list;

                // Heights are summed from the list's top edge. For lists the sheet header's height
                // is added as well, since the header sits above the rows.
                int yPos = group.getTop();
                int count;
                if (isListView) {
                    count = ((ListView) group).getAdapter().getCount();
                    LinearLayout header = content.findViewById(R.id.sheetheader);
                    yPos += (header == null) ? 0 : header.getHeight();
                } else {
                    count = group.getChildCount();
                }
                for (int i = 0; i < count; i++) {
                    int itemHeight;
                    if (isListView) {
                        // Each row is built fresh from the adapter and measured at the list's
                        // width with unbounded height, so rows that are not on screen count too.
                        View view = ((ListView) group).getAdapter().getView(i, null, group);
                        view.measure(View.MeasureSpec.makeMeasureSpec(group.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        itemHeight = view.getMeasuredHeight();
                    } else {
                        itemHeight = group.getChildAt(i).getHeight();
                    }
                    // The item that crosses the limit is cut at its middle.
                    if (yPos < limit && yPos + itemHeight > limit) {
                        // Example: with limit 1600, yPos 1500 and a row 300 tall, 1800 crosses the
                        // limit. yPos becomes 1500 + 150 = 1650 and that becomes the new height,
                        // so half the row shows.
                        yPos += itemHeight / 2;
                        limit = yPos;
                        break;
                    }
                    yPos += itemHeight;
                }
                // When all rows fit, the window shrinks to their total. For example, rows ending
                // at 900 px give a 900 px window instead of 1600.
                if (yPos < limit) {
                    limit = yPos;
                }
            }

            // The width stays full-screen and only the height is fixed.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, limit);
        }
    }

    /**
     * requestWindowFeature comes before setContentView because Android rejects feature requests
     * once content is set.
     */
    public ActivityDialog(PDFViewActivity activity, int layoutId) {
        super(activity, R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        setContentView(layoutId);
        Window w = getWindow();
        // The window starts by wrapping its content. updateHeight later replaces this height with
        // a fixed value.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);


        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            LinearLayout sheetHeader = decorView.findViewById(R.id.sheetheader);
        }

        // Height capping starts from the show listener, because view heights are zero until layout
        // has run.
        setOnShowListener(new DialogShowListener(this));
    }
}
