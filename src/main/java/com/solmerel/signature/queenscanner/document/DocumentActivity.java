/*
 * Shows the page images of one scan folder in a DynamicGridView, lists the other folders beside
 * it, and lets the user rename, reorder, delete and add pages. initData builds a PdfPresenter on
 * the folder path from the intent; initViews reads presenter.folder and wires the views; loadData
 * fills the grid from presenter.loadPages(), so the three must run in that order. In edit mode,
 * selectedPosition carries the first tapped page until a second tap calls pageAdapter.moveItem.
 * SaveOrderTask renames the files in the grid's order, then replaces pageAdapter with one reloaded
 * from disk.
 */
package com.solmerel.signature.queenscanner.document;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.GridView.DynamicGridView;
import com.solmerel.signature.queenscanner.R;

import app.base.BaseActivity;
import grid.reorder.ReorderableAdapter;
import listeners.DialogClickListener;
import listeners.DocumentClickListener;
import listeners.DocumentTouchListener;
import listeners.GridTouchListener;
import listeners.InputDialogClickListener;
import listeners.PdfPresenter;
import scanner.DocumentScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One scanned document: a folder of page images. The pages show in a grid that a long press puts
 * in edit mode (tap a page, then the place it moves to); leaving edit mode saves the order. The
 * name can be edited in place or in a dialog, the other documents of the scan folder are listed
 * below (long press deletes one), and the add button scans a new page into this folder.
 */
public class DocumentActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Holds the full folder path from the "folderPath" extra, not just a name, and falls back to
     * DocumentScanner.outputFolder when the extra is absent.
     */
    public String folderName;
    public PdfPresenter presenter;
    public DynamicGridView gridView;
    public PageAdapter pageAdapter;
    public RecyclerView.Adapter adapter;
    public View editModeBar;
    public View editNameButton;
    /**
     * Cleared by SaveOrderTask.onPostExecute once the files are renamed and the grid is reloaded.
     */
    public boolean orderTaskStarted;
    /**
     * -1 means no page is picked; the first tap in edit mode stores a position and the second tap
     * moves that page and resets it to -1.
     */
    public int selectedPosition = -1;

    /** folderPath is the document's folder; the scanner saves new pages there too. */
    public static void start(Context context, String folderPath) {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.putExtra("folderPath", folderPath);
        context.startActivity(intent);
    }

    /** Edit button: swaps the name label for the edit text and the done button. */
    public static void handleAction(DocumentActivity activity) {
        activity.editNameButton.setVisibility(View.GONE);
        activity.getNameTextView().setVisibility(View.GONE);
        EditText nameEditText = activity.getNameEditText();
        // Copies the label's current text so editing starts from the name shown, not from an empty
        // field.
        nameEditText.setText(activity.getNameTextView().getText());
        nameEditText.setVisibility(View.VISIBLE);
        activity.getDoneButton().setVisibility(View.VISIBLE);
        // Focus comes before showSoftInput because the keyboard attaches to the focused view and
        // does not open for an unfocused one.
        nameEditText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(nameEditText, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    public void initData() {
        folderName = getIntent().getStringExtra("folderPath");
        if (folderName == null) {
            folderName = DocumentScanner.outputFolder;
        }
        // Every later step (the label, the page list, the folder list, the renames) reads
        // presenter.folder, so this must run before initViews and loadData.
        presenter = new PdfPresenter(this, new File(folderName));
    }

    public final TextView getNameTextView() {
        return findViewById(R.id.tv_document_name);
    }

    public final EditText getNameEditText() {
        return findViewById(R.id.et_document_name);
    }

    public final View getDoneButton() {
        return findViewById(R.id.iv_done);
    }

    @Override
    public void initViews() {
        gridView = findViewById(R.id.grid_pages);
        editModeBar = findViewById(R.id.layout_edit_mode);
        editNameButton = findViewById(R.id.iv_edit_name);
        getNameTextView().setText(presenter.folder.getName());
        getNameTextView().setOnClickListener(v -> showRenameDialog());
        editNameButton.setOnClickListener(new DocumentClickListener(this, 0));
        getDoneButton().setOnClickListener(new DocumentClickListener(this, 1));
        findViewById(R.id.btn_add_scan).setOnClickListener(new DocumentClickListener(this, 2));
        editModeBar.setOnTouchListener(new DocumentTouchListener(this, 1));
        findViewById(R.id.layout_document_root).setOnTouchListener(new GridTouchListener(this));

        // Returning true consumes the long press so no item click follows it; the parent is kept
        // from intercepting the touches that come next, and any earlier pick is dropped.
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            gridView.editMode = true;
            gridView.requestDisallowInterceptTouchEvent(true);
            editModeBar.setVisibility(View.VISIBLE);
            selectedPosition = -1;
            return true;
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!gridView.editMode) {
                return;
            }
            // Two taps make one move: tapping page 2 dims it to half alpha, then tapping page 5
            // calls moveItem(2, 5) and clears the pick.
            if (selectedPosition < 0) {
                selectedPosition = position;
                view.setAlpha(0.5f);
            } else {
                pageAdapter.moveItem(selectedPosition, position);
                selectedPosition = -1;
            }
        });

        RecyclerView folderList = findViewById(R.id.rv_folders);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter();
        folderList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Needs gridView from initViews; the page list comes from presenter.loadPages() and is
        // read again from disk after each saved order.
        pageAdapter = new PageAdapter(this, presenter.loadPages());
        gridView.setAdapter(pageAdapter);
    }

    /** The dialog stays open on a blank name (InputDialogClickListener ignores the click). */
    public final void showRenameDialog() {
        EditText input = new EditText(this);
        input.setText(presenter.folder.getName());
        // The positive button gets a null listener here and its own listener after show(), because
        // getButton returns null before the dialog is shown, and a listener set on the button
        // itself does not dismiss the dialog automatically.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new InputDialogClickListener(input, manager, this, dialog));
    }

    /** Other documents (folders) beside this one; each click opens it, a long press offers delete. */
    public final ArrayList<File> listFolders() {
        ArrayList<File> folders = new ArrayList<>();
        // listFiles returns null when the parent is unreadable or not a directory, giving an empty
        // list; otherwise the entries are sorted by path name and this folder is left out.
        File[] files = presenter.folder.getParentFile().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() && !file.equals(presenter.folder)) {
                    folders.add(file);
                }
            }
        }
        return folders;
    }

    /** Page thumbnails of the grid, reorderable through moveItem. */
    public static final class PageAdapter extends ReorderableAdapter {

        public PageAdapter(Context context, ArrayList items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is an ImageView; each cell is square at parent
            // width divided by column count, for example 1080 / 3 = 360 pixels.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            int size = parent.getWidth() / getColumnCount();
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Resets the half alpha that a page pick applies, so a recycled cell does not stay
            // dimmed.
            imageView.setAlpha(1f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels: a 4000x3000
            // image becomes 1000x750, enough for a thumbnail.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(((File) getItem(position)).getAbsolutePath(), options);
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }

    /** Lists listFolders() again on every notifyDataSetChanged, so a deleted folder disappears. */
    public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read once at construction; the observer below reloads it only on onChanged, which
         * notifyDataSetChanged triggers, while item-range notifications do not.
         */
        public ArrayList<File> folders = listFolders();

        public FolderAdapter() {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    folders = listFolders();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(32, 24, 32, 24);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File folder = folders.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(folder.getName());
            // Opens another DocumentActivity for that folder; this screen stays on the back stack.
            textView.setOnClickListener(v -> start(DocumentActivity.this, folder.getAbsolutePath()));
            textView.setOnLongClickListener(v -> {
                new AlertDialog.Builder(DocumentActivity.this)
                        .setTitle(R.string.delete)
                        .setMessage(R.string.are_you_sure)
                        .setPositiveButton(R.string.yes, new DialogClickListener(0, folder, DocumentActivity.this))
                        .setNegativeButton(R.string.no, null)
                        .show();
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    /**
     * Writes the grid's order as the page file names (page_000.jpg, ...), the name order the
     * screen loads pages in; new scans (scan_<time>.jpg) sort after them. Files go through
     * temporary names first so no page overwrites another.
     */
    public final class SaveOrderTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<File> pages = new ArrayList<>();
            // Takes the files in the grid's current order, which moveItem has changed.
            for (int i = 0; i < pageAdapter.getCount(); i++) {
                pages.add((File) pageAdapter.getItem(i));
            }
            ArrayList<File> temporary = new ArrayList<>();
            // Two passes avoid collisions: with order [page_001, page_000], renaming page_001
            // straight to page_000 would hit a file that still exists, so every page first becomes
            // order_i.tmp and only then page_%03d.jpg.
            for (int i = 0; i < pages.size(); i++) {
                File temp = new File(presenter.folder, "order_" + i + ".tmp");
                pages.get(i).renameTo(temp);
                temporary.add(temp);
            }
            for (int i = 0; i < temporary.size(); i++) {
                // Three-digit padding keeps name order equal to grid order for positions 000 to
                // 999.
                temporary.get(i).renameTo(new File(presenter.folder, String.format("page_%03d.jpg", i)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the renames, so the grid can be given a new adapter
            // loaded from the renamed files.
            orderTaskStarted = false;
            pageAdapter = new PageAdapter(DocumentActivity.this, presenter.loadPages());
            gridView.setAdapter(pageAdapter);
        }
    }
}
