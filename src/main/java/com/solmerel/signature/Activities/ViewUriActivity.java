/*
 * Shows an image Uri passed in the "image_path" intent extra, titles the action bar with the
 * file's name, and opens a sheet of actions from the share button. Both share methods decode the
 * image, redraw it on white and write it as JPEG into the cache directory under a name checked by
 * cacheFileFor. They then share it through a provider Uri with URI permission grants;
 * shareToWhatsApp limits the intent to one package. showShareOptions is a static helper that
 * builds a second sheet whose entries open other screens.
 */
package com.solmerel.signature.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import app.ui.listeners.BaseSignatureActivity;
import app.ui.listeners.DismissSheetListener;
import app.ui.listeners.FileInfoClickListener;
import app.ui.listeners.ImageCheckClickListener;
import app.ui.listeners.ShareFileClickListener;
import app.ui.listeners.EditClickListener;
import app.ui.listeners.PrintClickListener;
import app.ui.listeners.ShareImageClickListener;

import com.bumptech.glide.Glide;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ViewUriActivity extends BaseSignatureActivity {

    public ImageView imageView;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Package name given to setPackage in shareToWhatsApp, so the share intent resolves only
     * within that app.
     */
    public final String whatsappPackage = "com.whatsapp";
    /**
     * Set once in onCreate from the intent, then read by getFileName and both share methods.
     */
    public Uri imageUri;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_uri);

        imageView = findViewById(R.id.imageView);

        Intent intent = getIntent();
        // The intent must carry a Uri under "image_path", because getFileName below dereferences
        // it.
        imageUri = intent.getParcelableExtra("image_path");

        // Load and display the image using Glide
        Glide.with(this).load(imageUri).into(imageView);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.n_dark)));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(2131952644));
            // Subtitle is the provider's display name, or the last path segment, as worked out by
            // getFileName.
            actionBar.setSubtitle(getFileName(imageUri));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FloatingActionButton fabShare = findViewById(R.id.btnShare);

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh sheet is inflated on every tap; each row listener is given the sheet,
                // and all rows except the delete row are also given this activity.
                final BottomSheetDialog sheetDialog = new BottomSheetDialog(ViewUriActivity.this);
                sheetDialog.setContentView(R.layout.bottom_sheet);
                LinearLayout shareFile = sheetDialog.findViewById(R.id.bs_layout1);
                LinearLayout shareImage = sheetDialog.findViewById(R.id.bs_layout2);
                LinearLayout share = sheetDialog.findViewById(R.id.bs_layout9);
                LinearLayout editFile = sheetDialog.findViewById(R.id.bs_layout3);
                LinearLayout printFile = sheetDialog.findViewById(R.id.bs_layout10);
                LinearLayout delete = sheetDialog.findViewById(R.id.bs_layout4);
                LinearLayout details = sheetDialog.findViewById(R.id.bs_layout5);

                shareFile.setOnClickListener(new ShareFileClickListener(ViewUriActivity.this, sheetDialog));
                shareImage.setOnClickListener(new ImageCheckClickListener(ViewUriActivity.this, sheetDialog));
                share.setOnClickListener(new ShareImageClickListener(ViewUriActivity.this, sheetDialog));
                editFile.setOnClickListener(new EditClickListener(ViewUriActivity.this, sheetDialog));
                printFile.setOnClickListener(new PrintClickListener(ViewUriActivity.this, sheetDialog));
                delete.setOnClickListener(new DismissSheetListener(sheetDialog));
                details.setOnClickListener(new FileInfoClickListener(ViewUriActivity.this, sheetDialog));

                sheetDialog.show();
            }
        });
    }


    @SuppressLint("Range")
    public final String getFileName(Uri uri) {
        String result = null;
        // For content Uris the provider's DISPLAY_NAME column is read from the first row; a null
        // cursor, an empty result or a null value falls through to the path fallback below.
        if (uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor on every path, including when getString throws.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }

        if (result == null) {
            // The fallback keeps the text after the last '/': a path of /docs/sign.png gives
            // sign.png, and a path with no '/' is returned whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }


    private static File cacheFileFor(File cacheDir, String name) throws IOException {
        // new File(name).getName() drops any directory parts, so a name such as a/b/x.jpg becomes
        // cacheDir/x.jpg.
        File file = new File(cacheDir, new File(name).getName());
        File parent = file.getCanonicalFile().getParentFile();
        // Canonical paths resolve . and .. and symbolic links, and the file must sit directly
        // inside the cache directory. A name of .. survives getName, resolves above the cache
        // directory, fails this test and throws IOException.
        if (parent == null || !parent.equals(cacheDir.getCanonicalFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }


    public final void shareImage() throws IOException {
        // Share a JPEG copy of the image from the cache directory.
        Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        // getBitmap above throws IOException to the caller on a failed read; a null bitmap is
        // reported here with a toast instead.
        if (originalBitmap == null) {
            Toast.makeText(ViewUriActivity.this, getString(R.string.unable_share_document_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // Create a new bitmap of the same size.
        Bitmap squareBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

        // Draw the original bitmap onto a white background.
        Canvas canvas = new Canvas(squareBitmap);
        // Filling with white first means transparent areas of the source come out white in the
        // JPEG, which stores no transparency.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        File cacheDir;
        cacheDir = getCacheDir();

        // Create a new file in the app's cache directory.
        File file = cacheFileFor(cacheDir, getFileName(imageUri));

        // cacheFileFor above sits outside this try, so its IOException leaves the method. Inside,
        // a false from compress becomes an IOException, so both write failures reach the catch
        // below. Repeated shares of the same image overwrite the same cache file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Write the bitmap to the file.
            if (!squareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Unable to write image");
            }

            // Flush the output stream and close it.
            out.flush();
        } catch (Exception e) {
            // A failed write is logged and reported, and nothing is shared.
            e.printStackTrace();
            Toast.makeText(ViewUriActivity.this, getString(R.string.unable_share_document_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // Get the file URI using FileProvider.
        Uri uri;
        // getUriForFile needs a provider declared with authority packageName + ".provider" and a
        // path that covers the cache directory, or it throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For Android N and above, use FileProvider.
            uri = FileProvider.getUriForFile(ViewUriActivity.this,
                    getPackageName() + ".provider", file);
        } else {
            // For older versions of Android, use the file's file:// URI.
            uri = Uri.fromFile(file);
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*"); // Set the type as image so the intent will ask for a handling app.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Add this flag for granting read permission to the shared image.
        // The chooser wraps the share intent, and the share intent, not the chooser, is the one
        // queried below for grants.
        Intent chooser = Intent.createChooser(share, getString(R.string.share_picture_title));

        // Read and write access to the Uri is granted to each package that resolves the share
        // intent, in addition to the read flag on the share intent.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);


        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivity(chooser);
    }


    /**
     * Same steps as shareImage, except that the intent is limited to whatsappPackage and the
     * chooser title is a fixed string.
     */
    public final void shareToWhatsApp() throws IOException {
        Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        if (originalBitmap == null) {
            Toast.makeText(ViewUriActivity.this, getString(R.string.unable_share_document_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // Create a new bitmap of the same size.
        Bitmap squareBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

        // Draw the original bitmap onto a white background.
        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        File cacheDir;
        cacheDir = getCacheDir();

        // Create a new file in the app's cache directory.
        File file = cacheFileFor(cacheDir, getFileName(imageUri));

        // As in shareImage, a false from compress is turned into an IOException so that it shares
        // the catch with stream errors.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Write the bitmap to the file.
            if (!squareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Unable to write image");
            }

            // Flush the output stream and close it.
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ViewUriActivity.this, getString(R.string.unable_share_document_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // Get the file URI using FileProvider.
        Uri uri = null;
        // The same provider authority rule as in shareImage applies here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For Android N and above, use FileProvider.
            uri = FileProvider.getUriForFile(ViewUriActivity.this,
                    getPackageName() + ".provider", file);
        } else {
            // For older versions of Android, use the file's file:// URI.
            uri = Uri.fromFile(file);
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // With a package set, resolution and the query below only see that app's activities; if it
        // is not installed, the list is empty and no grants are made.
        share.setPackage(whatsappPackage);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*"); // Set the type as image so the intent will ask for a handling app.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Add this flag for granting read permission to the shared image.
        Intent chooser = Intent.createChooser(share, "Share Signature");

        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);


        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivity(chooser);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up starts Activity_Creation with CLEAR_TOP, which finishes the activities above it when
        // it is already in the task; super.onBackPressed then finishes this one.
        if (itemId == android.R.id.home) {
            Intent intent = new Intent(ViewUriActivity.this, Activity_Creation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Static and given a Context, so any screen can open this sheet; the first three rows start
     * activities through that context.
     */
    public static void showShareOptions(Context context) {

        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context);

        sheetDialog.setContentView(R.layout.bottom_sheet_security);

        LinearLayout scanFile = sheetDialog.findViewById(R.id.bs_layout7);
        LinearLayout pdfToImage = sheetDialog.findViewById(R.id.bs_layout8);
        LinearLayout docToImage = sheetDialog.findViewById(2131363359);
        LinearLayout ocrToImage = sheetDialog.findViewById(2131363360);
        LinearLayout editFile = sheetDialog.findViewById(2131363329);

        // Each row dismisses the sheet before starting its screen, so the sheet is gone when the
        // user comes back.
        scanFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
                Intent intent = new Intent(context, PDFViewActivity.class);
                // Boolean extra handed to PDFViewActivity; only this row sets it.
                intent.putExtra("DisplayButtonsOnStart", true);
                context.startActivity(intent);
            }
        });

        // This entry and docToImage both open Pdf2DocActivity with no extras, so the target
        // cannot tell which one was chosen.
        pdfToImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                Intent intent = new Intent(context, Pdf2DocActivity.class);
                context.startActivity(intent);
            }
        });

        docToImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                Intent intent = new Intent(context, Pdf2DocActivity.class);
                context.startActivity(intent);
            }
        });

        // This row and the edit row below close the sheet and start nothing else.
        ocrToImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
            }
        });

        editFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
            }
        });

        sheetDialog.show();
    }
}
