/*
 * Dispatches a click to one of four behaviours chosen by kind, and host, position and payload mean
 * something different in each. Kind 0 toggles an item's showMenu flag, swaps its holder's
 * thumbnail image and persists the favoritePaths list. Kind 1 forwards the click to the file
 * adapter's listener. Kind 2 opens a crop confirmation dialog, and any other kind removes a stamp
 * through the editor host. host and payload are cast on every click, so the kind given at
 * construction must match their types or onClick throws ClassCastException.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import app.editor2.EditorHost;
import app.files.ModelFile;
import app.filebrowser.FileAdapter;
import app.pages.CropConfirmListener;
import app.pages.CropImageSetterCoroutine;
import app.pages.CropRepeaterAdapter;
import kotlin.jvm.internal.Ref;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1 and 2 have their own cases, and every other value takes the
     * stamp-removal branch.
     */
    public final int kind;
    public final RecyclerView.Adapter host;
    public final int position;
    public final Object payload;

    public AdapterClickListener(RecyclerView.Adapter host, int position, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Builds the stamp-removal listener: kind is fixed at 3, which reaches the default branch, and
     * payload is the stamp string.
     */
    public AdapterClickListener(EditorHost host, String payload, int position) {
        kind = 3;
        this.host = host;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DocumentsAdapter adapter = (DocumentsAdapter) this.host;
                int i = this.position;
                List<ModelFile> list = adapter.items;
                // A true flag is cleared and the path dropped from favoritePaths; a false flag is
                // set and the path added. Both branches then serialize the whole adLoader with
                // Gson and store it under favoriteFilesData.
                if (list.get(i).showMenu) {
                    ((ModelFile) adapter.items.get(i)).showMenu = false;
                    ((DocumentsAdapter.FileViewHolder) this.payload).thumbnailView.setImageResource(2131231218);
                    adapter.adLoader.favoritePaths.remove(((ModelFile) adapter.items.get(i)).path);
                    String json = new Gson().toJson(adapter.adLoader);
                    SharedPreferences.Editor editor = adapter.thumbnailLoader.editor;
                    editor.putString("favoriteFilesData", json);
                    // commit() writes synchronously on the click thread, so the stored JSON
                    // matches memory before onClick returns.
                    editor.commit();
                    return;
                }
                ((ModelFile) adapter.items.get(i)).showMenu = true;
                ((DocumentsAdapter.FileViewHolder) this.payload).thumbnailView.setImageResource(2131231219);
                // Removing before adding means a path already present once is not stored a second
                // time.
                adapter.adLoader.favoritePaths.remove(((ModelFile) adapter.items.get(i)).path);
                adapter.adLoader.favoritePaths.add(((ModelFile) adapter.items.get(i)).path);
                String json2 = new Gson().toJson(adapter.adLoader);
                SharedPreferences.Editor editor2 = adapter.thumbnailLoader.editor;
                editor2.putString("favoriteFilesData", json2);
                editor2.commit();
                return;
            case 1:
                int clickedPosition = this.position;
                ModelFile modelFile = (ModelFile) this.payload;
                FileAdapter fileAdapter = (FileAdapter) this.host;
                // Only IOException from onFileClick is caught and logged, and the click is then
                // dropped; runtime exceptions still propagate.
                try {
                    fileAdapter.listener.onFileClick(clickedPosition, modelFile);
                    return;
                } catch (IOException e) {
                    Log.e("FileAdapter", "Error handling item click", e);
                    return;
                }
            case 2:
                CropRepeaterAdapter cropRepeaterAdapter = (CropRepeaterAdapter) this.host;
                CropRepeaterAdapter.ViewHolder viewHolder = (CropRepeaterAdapter.ViewHolder) this.payload;
                Activity activity = cropRepeaterAdapter.getMActivity();
                Dialog dialog = new Dialog(activity);
                // The no-title feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and touches outside the dialog do not dismiss it.
                dialog.setCancelable(false);
                dialog.setContentView(2131558639);
                // One holder is shared by the coroutine and the confirm listener, and it starts
                // with the cropped image view as its element. Whatever either of them stores there
                // is what the other reads.
                Ref.ObjectRef bitmapHolder = new Ref.ObjectRef();
                View findViewById = dialog.findViewById(R.id.iv_cropped);
                bitmapHolder.element = findViewById;
                int cropPosition = this.position;
                // Runs on the main dispatcher in a new scope created for each click, and receives
                // the same holder, adapter and position as the confirm listener.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropImageSetterCoroutine(bitmapHolder, cropRepeaterAdapter, cropPosition));
                View findViewById2 = dialog.findViewById(R.id.btn_yes);
                Button button = (Button) findViewById2;
                View findViewById3 = dialog.findViewById(R.id.btn_no);
                ((Button) findViewById3).setOnClickListener(new DialogButtonListener(dialog, 9));
                button.setOnClickListener(new CropConfirmListener(bitmapHolder, viewHolder, cropRepeaterAdapter, cropPosition, dialog));
                dialog.show();
                return;
            // Reached for kind 3 and for any other value not handled above.
            default:
                EditorHost editorHost = (EditorHost) this.host;
                String stamp = (String) this.payload;
                editorHost.stampController.removeStamp(stamp, this.position);
                return;
        }
    }
}
