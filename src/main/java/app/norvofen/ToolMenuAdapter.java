/*
 * List adapter for the tool menu dialog. Each menu item becomes a row with its icon and title and
 * is greyed out when disabled. The reading mode row also shows a shortcut to the speech settings.
 */
package app.norvofen;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class ToolMenuAdapter extends ArrayAdapter<MenuItem> {
    public final PDFViewActivity activity;
    public final ToolMenuDialog menuDialog;

    public ToolMenuAdapter(ToolMenuDialog toolMenuDialog, PDFViewActivity context, PDFViewActivity activity2) {
        super(context, 2131558566);
        this.menuDialog = toolMenuDialog;
        this.activity = activity2;
    }

    @Override
    public final View getView(int i, View view, final ViewGroup parent) {
        MenuItem item = getItem(i);
        // A new row is inflated on every call, from the dialog's inflater, with no parent
        // attached.
        View inflate = this.menuDialog.getLayoutInflater().inflate(2131558566, null);
        ((ImageView) inflate.findViewById(R.id.image)).setImageDrawable(item.getIcon());
        ((TextView) inflate.findViewById(R.id.label)).setText(item.getTitle());
        // the reading mode row gets a button for the speech settings
        if (item.getItemId() == R.id.reading_mode_option) {
            final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ttsPrefsLayout);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToolMenuAdapter toolMenuAdapter = ToolMenuAdapter.this;
                        // Passing null makes the settings dialog build its own speech engine and
                        // keep its engine row visible.
                        Dialog dialog = new TtsSettingsDialog(toolMenuAdapter.activity, null);
                        dialog.setCancelable(true);
                        dialog.show();
                        // The menu closes after the settings dialog is shown, so the settings stay
                        // on screen alone.
                        toolMenuAdapter.menuDialog.dismiss();
                    }
                });
            }
        }
        // Disabled items are drawn at half opacity; the adapter still returns them, and the dialog
        // ignores their clicks.
        float f = 0.5f;
        if (item.isEnabled()) {
            f = 1.0f;
        }
        inflate.setAlpha(f);
        return inflate;
    }
}
