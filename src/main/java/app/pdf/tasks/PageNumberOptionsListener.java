/*
 * Serves four controls on the page number screen, chosen by mode: opening settings, starting the
 * numbering job, and opening the unit or the position choice list. Each choice dialog preselects
 * the entry whose text matches what the screen shows now. The tapped index is passed to another
 * listener that updates the screen. The job runs as a coroutine that is given the activity.
 */
package app.pdf.tasks;

import app.callbacks2.DialogClickListener;

import app.ui.binding.AddPdfPageNumbersBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import android.app.AlertDialog;
import android.view.View;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;

import java.util.Arrays;
import java.util.List;

/* Manages page number options for PDFs */
public final class PageNumberOptionsListener implements View.OnClickListener {
    /**
     * 0 opens settings, 1 starts the job, 2 opens the unit list, and any other value opens the
     * position list.
     */
    public final int mode;
    public final AddPdfPageNumbersActivity activity;

    public PageNumberOptionsListener(AddPdfPageNumbersActivity addPdfPageNumbersActivity, int i) {
        this.mode = i;
        this.activity = addPdfPageNumbersActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddPdfPageNumbersActivity addPdfPageNumbersActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                // The launcher is registered on the activity, so its result goes back to the
                // activity's callback.
                androidx.activity.result.ActivityResultLauncher<String> settingsLauncher = addPdfPageNumbersActivity.settingsLauncher;
                String string = addPdfPageNumbersActivity.getString(R.string.settings);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The localized "settings" string is the input for the launcher's contract.
                settingsLauncher.launch(string);
                return;
            case 1:
                int i2 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                kotlinx.coroutines.CoroutineDispatcher dispatcherBase = Dispatchers.getDefault();
                // Launches on the main dispatcher, so the job starts on the UI thread and can
                // touch views; it suspends rather than blocks when it waits.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddPdfPageNumbersJobKt.addPdfPageNumbersJob(addPdfPageNumbersActivity, (kotlin.coroutines.Continuation) continuation));
                return;
            case 2:
                int i3 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                final AlertDialog.Builder builder = new AlertDialog.Builder(addPdfPageNumbersActivity);
                builder.setTitle(R.string.select_font);
                // Used only to find the index of the current unit text.
                List positionIndex = Arrays.asList(addPdfPageNumbersActivity.getUnitNames());
                AddPdfPageNumbersBinding addPdfPageNumbersBinding = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding);
                // indexOf returns -1 when the text matches no unit name, and a checked index of -1
                // leaves every item unchecked.
                int indexOf = positionIndex.indexOf(addPdfPageNumbersBinding.unitText.getText().toString());
                // The tapped unit index goes to DialogClickListener mode 2.
                builder.setSingleChoiceItems(addPdfPageNumbersActivity.getUnitNames(), indexOf, new DialogClickListener(addPdfPageNumbersActivity, 2));
                AlertDialog create = builder.create();
                // Stops a tap outside from closing the list, so the user has to pick an item or
                // press back.
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            default:
                int i4 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(addPdfPageNumbersActivity);
                builder2.setTitle(R.string.select_position);
                List positionIndex2 = Arrays.asList(addPdfPageNumbersActivity.getPositionNames());
                AddPdfPageNumbersBinding addPdfPageNumbersBinding2 = addPdfPageNumbersActivity.binding;
                Intrinsics.checkNotNull(addPdfPageNumbersBinding2);
                // The same matching preselects the current position, or no item if the text
                // matches none.
                int indexOf2 = positionIndex2.indexOf(addPdfPageNumbersBinding2.positionText.getText().toString());
                // PageNumberChoiceListener mode 0 maps the tapped index to a position.
                builder2.setSingleChoiceItems(addPdfPageNumbersActivity.getPositionNames(), indexOf2, new PageNumberChoiceListener(addPdfPageNumbersActivity, 0));
                AlertDialog create2 = builder2.create();
                create2.setCanceledOnTouchOutside(false);
                create2.show();
                return;
        }
    }
}
