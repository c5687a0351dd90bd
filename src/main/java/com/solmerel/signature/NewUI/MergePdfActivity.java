/*
 * Screen that gathers PDF URIs, shows them in a vertical list and a horizontal thumbnail strip,
 * and starts a merge once at least two are chosen. URIs come in from the launching intent in
 * onCreate or from the system content picker, whose result arrives in onActivityResult under
 * request code 121. Every addition goes into the shared selectedUris list, which the list adapter
 * points at and from which refreshThumbnails rebuilds the thumbnail strip and the count label. The
 * merge card and the done menu item both lead to mergeFiles_api_30, which asks for a name and
 * passes the URIs on to a CallbackDispatcher.
 */
package com.solmerel.signature.NewUI;

import app.dialogs.ActionClickListener;
import app.dialogs.MergePdfListAdapter;
import app.dialogs.PdfMergeAdapter;
import app.conversion.ClickDispatcher;
import app.listeners2.Logger2;
import app.model.FileEntry;
import app.pdf.tasks.MergePdfAdapter;
import app.tasks.CallbackDispatcher;
import pdf.ops.ActivityCallback;

import ads.AdManager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.i2hammad.admanagekit.admob.BannerAdView;

import app.HostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Acts as the click listener for both the add-files card and the merge card, telling them apart by
 * view id.
 */
public class MergePdfActivity extends HostActivity implements View.OnClickListener, ActivityCallback {
    public static final int FLAG_NONE = 0;
    public CardView addFilesCard, mergeCard;
    public MaterialDialog dialog;
    public String outputDirectory;
    public RecyclerView selectedFilesView;
    public MergePdfListAdapter listAdapter;
    /**
     * Self-reference assigned early in onCreate; setupTemplateGrid, mergeFiles_api_30 and
     * refreshThumbnails read it, so they must only run after that assignment.
     */
    public MergePdfActivity activity;

    public RecyclerView templatesView;
    public MergePdfAdapter templateAdapter;
    /**
     * Holds the selection in the order it was added; nothing filters duplicates, so picking the
     * same PDF twice lists it twice and counts it twice.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();

    public RecyclerView thumbnailsView;
    public TextView countText;

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.add_files) {

            try {
                openFilePicker();
            } catch (ActivityNotFoundException exception) {
                Snackbar.make(activity.findViewById(android.R.id.content), R.string.no_file_manager, Snackbar.LENGTH_LONG).show();
            }

        } else if (id == R.id.merge_files_btn) {
            // A merge needs two or more files; with zero or one selected only a toast is shown.
            if (selectedUris.size() > 1) mergeFiles_api_30(mergeCard);
            else
                Toast.makeText(mergeCard.getContext(), getString(R.string.twoFilesRequired), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a GET_CONTENT request limited to the PDF MIME type string, with multiple selection
     * allowed, starting from the external storage root.
     */
    public final void openFilePicker() {
        String path = Environment.getExternalStorageDirectory() + "/";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.parse(path), getString(R.string.pdf_mimeType));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.mergePdf));
        // Request code 121 must match the check in onActivityResult, or the picked files are
        // dropped.
        startActivityForResult(intent, 121);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_pdf);


        thumbnailsView = findViewById(R.id.thumbnails);
        countText = findViewById(R.id.count);

        // Set before setupTemplateGrid runs further down, since that method reads resources
        // through this field.
        activity = this;

        ImageView imgBack = findViewById(R.id.imgBack);

        AdManager.Companion.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000");
        BannerAdView bannerAdView = findViewById(R.id.adViewContainer);
        bannerAdView.loadBanner(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        PreferenceManager.getDefaultSharedPreferences(activity);


        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new ActionClickListener(9, this));
        countText = (TextView) findViewById(R.id.count);
        backBtn.setOnClickListener(new ClickDispatcher(8, this));


        //set status bar
        View decor = this.findViewById(android.R.id.content);
        // OR-ing in the light-status-bar flag keeps the existing UI flags while asking for dark
        // status-bar icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        Window window = this.getWindow();

        // Clearing the translucent flag and adding the draws-system-bar-backgrounds flag lets the
        // window paint the status bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        addFilesCard = findViewById(R.id.add_files);
        mergeCard = findViewById(R.id.merge_files_btn);
        selectedFilesView = findViewById(R.id.selected_files);
        // Trailing slash lets callers append a file name directly.
        outputDirectory = MyApplication.getRootFilesPath(this) + "/";
        addFilesCard.setOnClickListener(this);

        selectedFilesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        selectedFilesView.smoothScrollBy(12, 12);
        listAdapter = new MergePdfListAdapter();
        // The adapter starts on its own empty list; the first addition swaps in selectedUris,
        // after which both share one list.
        listAdapter.uris = new ArrayList<>();
        listAdapter.activity = this;
        listAdapter.mergeActivity = this;
        selectedFilesView.setAdapter(listAdapter);

        templatesView = findViewById(R.id.templates);
        setupTemplateGrid();


        mergeCard.setOnClickListener(this);

        // Two alternative extras: "path_image" holds a file path, "path_image1" a URI string; if
        // both are set, only "path_image" is used.
        String path = getIntent().getStringExtra("path_image");
        String file = getIntent().getStringExtra("path_image1");

        Logger2.log("onCreate: file new ", path, "TAG");

        if (path != null && !path.isEmpty()) {
            File file120 = new File(path);

            Uri uri = Uri.fromFile(file120);
            Log.e("TAG", "path_image: " + uri);
            if (uri != null) {
                selectedUris.add(uri);
                // Same UI switch as after a pick: show the header text, the list and the merge
                // card, then redraw thumbnails.
                TextView textView2Sort = findViewById(R.id.pdf_separator);
                textView2Sort.setText(getString(R.string.pdf_files));
                selectedFilesView.setVisibility(View.VISIBLE);
                listAdapter.uris = selectedUris;
                listAdapter.notifyDataSetChanged();
                mergeCard.setVisibility(View.VISIBLE);
                refreshThumbnails();
            }
        } else if (file != null && !file.isEmpty()) {
            Uri uri = Uri.parse(file);
            Log.e("TAG", "path_image1: " + uri);
            if (uri != null) {
                selectedUris.add(uri);
                TextView textView2Sort = findViewById(R.id.pdf_separator);
                textView2Sort.setText(getString(R.string.pdf_files));
                selectedFilesView.setVisibility(View.VISIBLE);
                listAdapter.uris = selectedUris;
                listAdapter.notifyDataSetChanged();
                mergeCard.setVisibility(View.VISIBLE);
                refreshThumbnails();
            }
        }
    }


    /**
     * Fills the template grid with its single built-in entry.
     */
    public final void setupTemplateGrid() {
        // Two columns, so the single template entry fills one cell of the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        templatesView.setLayoutManager(gridLayoutManager);

        ArrayList<FileEntry> templates = new ArrayList<>();
        String[] colors = {"#121121", "121112"};
        FileEntry template = new FileEntry();
        template.paths = new String[2];
        new HashMap<>();
        template.icon = activity.getResources().getDrawable(R.drawable.ic_merge_template);
        template.name = activity.getString(R.string.merge_template);
        template.paths = colors;
        templates.add(template);

        templateAdapter = new MergePdfAdapter(this, templates);

        templatesView.setAdapter(templateAdapter);
    }

    public void mergeFiles_api_30(View view) {
        // Copies the selection when the dialog opens, so files added while it is showing are not
        // part of this merge.
        Uri[] uris = selectedUris.toArray(new Uri[0]);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(activity.getText(R.string.merge_pdf_title));
        CharSequence content = activity.getText(R.string.enter_name);
        // Mirrors the dialog library's rule that content() cannot be combined with a custom view.
        if (builder.customView != null) {
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        builder.content(content);
        final String positiveAction = getString(R.string.ok);
        CallbackDispatcher callback = new CallbackDispatcher(7, this, uris, view);
        if (builder.customView != null) {
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        // Arguments are the input hint, no prefilled text, empty input allowed, and the callback
        // that receives the entered name along with the URIs and view.
        builder.input(positiveAction, null, true, callback);
        new MaterialDialog(builder).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or a cancelled pick leaves the selection untouched.
        if (!((requestCode == 121) & (resultCode == RESULT_OK))) return;


        // Multiple picks arrive as ClipData; a single pick may arrive only through getData, which
        // the else branch handles.
        if (data.getClipData() != null) {

            int quantity = data.getClipData().getItemCount();
            // Each item is added and the views refreshed inside the loop; picking three files onto
            // an empty selection runs refreshThumbnails three times, and the count label ends at
            // 3.
            for (int i = 0; i < quantity; i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                selectedUris.add(uri);

                refreshThumbnails();

                TextView textView2Sort = findViewById(R.id.pdf_separator);
                textView2Sort.setText(getString(R.string.pdf_files));
                selectedFilesView.setVisibility(View.VISIBLE);
                listAdapter.uris = selectedUris;
                listAdapter.notifyDataSetChanged();
                mergeCard.setVisibility(View.VISIBLE);

            }
        } else if (data.getData() != null) {
            // Single-pick path: one URI added, then the same view updates as in the multi-pick
            // loop.
            selectedUris.add(data.getData());
            refreshThumbnails();

            TextView textView2Sort = findViewById(R.id.pdf_separator);
            textView2Sort.setText(getString(R.string.pdf_files));
            selectedFilesView.setVisibility(View.VISIBLE);
            listAdapter.uris = selectedUris;
            listAdapter.notifyDataSetChanged();
            mergeCard.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_merge, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The done menu item applies the same two-file minimum as the merge card.
        if (id == R.id.menu_done) {
            if (selectedUris.size() > 1) mergeFiles_api_30(mergeCard);
            else
                Toast.makeText(mergeCard.getContext(), getString(R.string.twoFilesRequired), Toast.LENGTH_SHORT).show();
            // Returning true marks the item as handled even when only the toast was shown.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a new layout manager and thumbnail adapter over selectedUris on every call instead
     * of notifying an existing one, then refreshes the list and the count.
     */
    public final void refreshThumbnails() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        thumbnailsView.setLayoutManager(linearLayoutManager);

        PdfMergeAdapter adapter = new PdfMergeAdapter(selectedUris, activity, this);

        thumbnailsView.setAdapter(adapter);

        listAdapter.notifyDataSetChanged();
        // Shows the total number of entries, duplicates included; for example, two picks of the
        // same file display 2.
        countText.setText(String.valueOf(selectedUris.size()));
    }
}
