/*
 * Shows the document list held in FileManager.files through a DocumentsAdapter and filters it by
 * display name from the search field in the menu. The Allow button asks for storage read and write
 * permission, or explains why first. onRequestPermissionsResult reacts to a refusal with a toast
 * or with a dialog that opens this app's settings page.
 */
package com.solmerel.signature.Activities;

import app.files.FileManager;

import app.dialogs.DocumentsAdapter;

import app.files.ModelFile;

import androidx.core.content.ContextCompat;

import app.ui.listeners.BaseClickHandler;

import app.ui.listeners.PermissionRequestListener;

import state.AppState;

import com.solmerel.signature.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PdfListActivity extends BaseClickHandler {

    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    public DocumentsAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_doucment_list);

        // The status bar and the action bar use the same color resource.
        AppState.setStatusBarColor(this, 2131099699);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131099699)));
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        getSupportActionBar().setTitle(getString(R.string.pdf_image_text));

        findViewById(R.id.btnAllow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This acts only when read access is not yet granted.
                if (ContextCompat.checkSelfPermission(PdfListActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

                    // Both permissions are requested directly unless a rationale should be shown
                    // for both. Only then does an explanatory dialog appear, and its positive
                    // button is handled by PermissionRequestListener.
                    if (!shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") || !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        return;
                    }
                    String string = getString(R.string.msg_permision_all_of);
                    String message = getString(R.string.msg_manage_all) + getString(R.string.name_permision_storage) + getString(R.string.msg_manage_allow) + getString(R.string.name_permission_files);
                    AlertDialog.Builder builder = new AlertDialog.Builder(PdfListActivity.this);
                    builder.setTitle(string);
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(R.string.ic_check), new PermissionRequestListener(PdfListActivity.this));
                    builder.create().show();
                }
            }
        });
        LinearLayout layout = findViewById(R.id.qureka);
        ArrayList<ModelFile> arrayList = new ArrayList<>();
        // The adapter gets whatever list FileManager.files holds at this moment, not a copy; the
        // empty list created above is discarded.
        arrayList = FileManager.files;
        adapter = new DocumentsAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.documents_menu, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra; the list is already filtered as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each change rescans the full FileManager.files with a case-insensitive substring
                // match. An empty query matches every entry, which restores the whole list.
                ArrayList<ModelFile> arrayList = new ArrayList<>();
                for (ModelFile modelFile : FileManager.files) {
                    if (modelFile.displayName.toLowerCase().contains(query.toLowerCase())) {
                        arrayList.add(modelFile);
                    }
                }
                // When nothing matches, a toast appears and the adapter keeps its previous items.
                if (arrayList.isEmpty()) {
                    Toast.makeText(PdfListActivity.this, getString(R.string.widgets_text_public), Toast.LENGTH_SHORT).show();
                } else {
                    adapter.items = arrayList;
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This item closes the screen; every other item goes to the default handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one sent by the Allow button. An empty result array, or a refusal
        // of either permission, counts as a denial.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            // If a rationale can still be shown, the user is only reminded with a toast. Otherwise
            // the permission can no longer be requested from the app, so a dialog offers the
            // settings page instead.
            if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") || shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, getString(R.string.widgets_msg_reqpermision_text), Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.name_per));
            builder.setMessage(getString(R.string.common_next_text) + getString(R.string.app_permission_text) + getString(R.string.widgets_common_continue)).setCancelable(false).setPositiveButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The "package" URI built from this app's package name opens this app's own
                    // details page in system settings.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri fromParts = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(fromParts);
                    startActivityForResult(intent, 1000);
                }
            }).setNegativeButton(getString(R.string.empty_text), new DismissDialogListener());
            builder.create().show();
        }
    }
}
