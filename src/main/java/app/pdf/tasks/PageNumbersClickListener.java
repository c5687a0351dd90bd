/*
 * Carries out six actions on the page number screen, chosen by mode: cancelling while the progress
 * dialog is open, leaving, switching to custom settings, picking a font, entering a value, and
 * picking a color. The font and value dialogs are seeded from the text the screen shows now. The
 * tapped choice or entered text is handed to other listeners, which update the activity.
 */
package app.pdf.tasks;

import app.pages.ColorPickerSheet;
import app.ui.binding.AddPdfPageNumbersBinding;
import listeners.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;

import java.util.Arrays;
import java.util.List;

/* Handles click actions for page number controls */
public final class PageNumbersClickListener implements View.OnClickListener {
    /**
     * 0 cancels, 1 leaves, 2 shows custom settings, 3 picks a font, 4 enters a value, and any
     * other value opens the color picker.
     */
    public final int mode;
    public final AddPdfPageNumbersActivity activity;

    public PageNumbersClickListener(AddPdfPageNumbersActivity addPdfPageNumbersActivity, int i) {
        this.mode = i;
        this.activity = addPdfPageNumbersActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        final AddPdfPageNumbersActivity addPdfPageNumbersActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                // mainDialog is set later than construction; if it was never set, a Kotlin
                // UninitializedPropertyAccessException is thrown before anything is dismissed.
                Dialog dialog = addPdfPageNumbersActivity.mainDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainDialog");
                    throw null;
                }
                // The dialog is dismissed before finish so it does not outlive the activity's
                // window.
                dialog.dismiss();
                CoroutineScopeKt.cancel(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (java.util.concurrent.CancellationException) null);
                addPdfPageNumbersActivity.finish();
                return;
            case 1:
                int i2 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                // Leaves the screen without the dialog handling that mode 0 does.
                addPdfPageNumbersActivity.finish();
                return;
            case 2:
                int i3 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                // Throws if the binding has been cleared.
                AddPdfPageNumbersBinding addPdfPageNumbersBinding = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding);
                // The default layout is GONE, so it also stops taking space.
                addPdfPageNumbersBinding.customLayout.setVisibility(View.VISIBLE);
                AddPdfPageNumbersBinding addPdfPageNumbersBinding2 = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding2);
                addPdfPageNumbersBinding2.defaultLayout.setVisibility(View.GONE);
                return;
            case 3:
                int i4 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                final AlertDialog.Builder builder = new AlertDialog.Builder(addPdfPageNumbersActivity);
                builder.setTitle(R.string.select_font);
                // The font that is shown now is found by exact text match, so a label not in
                // getFontNames leaves no item checked (index -1).
                List fontIndex = Arrays.asList(addPdfPageNumbersActivity.getFontNames());
                AddPdfPageNumbersBinding addPdfPageNumbersBinding3 = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding3);
                int indexOf = fontIndex.indexOf(addPdfPageNumbersBinding3.fontText.getText().toString());
                // PageNumberChoiceListener mode 1 turns the tapped index into a font type.
                builder.setSingleChoiceItems(addPdfPageNumbersActivity.getFontNames(), indexOf, new PageNumberChoiceListener(addPdfPageNumbersActivity, 1));
                AlertDialog create = builder.create();
                // Only picking an item or pressing back closes the list.
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            case 4:
                int i5 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(addPdfPageNumbersActivity);
                builder2.setTitle(R.string.enter_value);
                // Inflated with no parent because the builder attaches it as the dialog content.
                View inflate = addPdfPageNumbersActivity.getLayoutInflater().inflate(R.layout.dialog_numbers_custom, null);
                builder2.setView(inflate);
                final EditText editText = (EditText) inflate.findViewById(R.id.etIntValue);
                AddPdfPageNumbersBinding addPdfPageNumbersBinding4 = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding4);
                // Prefills the field with the current value so the user edits it rather than
                // typing it again.
                editText.setText(addPdfPageNumbersBinding4.valueText.getText());
                // The OK listener reads this same EditText, so it must be the view inflated above.
                builder2.setPositiveButton(R.string.ok, new DialogClickListener(1, editText, addPdfPageNumbersActivity));
                builder2.create();
                builder2.show();
                return;
            default:
                int i6 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                // showGradient false limits the sheet to plain colors; the "fontColor" tag lets
                // the fragment manager find the sheet later.
                ColorPickerSheet colorPickerSheet = new ColorPickerSheet();
                Bundle bundle = new Bundle();
                bundle.putBoolean("showGradient", false);
                colorPickerSheet.setArguments(bundle);
                colorPickerSheet.show(addPdfPageNumbersActivity.getSupportFragmentManager(), "fontColor");
                return;
        }
    }
}
