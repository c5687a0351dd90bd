/*
 * Collects images captured into a per-project folder, shows them in a three-column grid with drag
 * and swipe, and turns them into one PDF with one page per image. onCreate makes a random project
 * id and starts TakePicturesActivity under request 4637. onActivityResult lists the folder's .jpg
 * and .png files into selectedFiles, and loadImages decodes each into a downsampled, EXIF-rotated
 * bitmap in images, which the adapter shares. The convert menu opens a naming dialog whose save
 * listener receives the dialog's fields. PdfConvertTask then reads images, grayscale and
 * imageQuality from this activity, writes pdfPath and opens PDFViewActivity on success. Permission
 * results are split into granted and denied lists and sent back to this activity's own callbacks.
 */
package com.solmerel.signature.Activities.ImageTopdf;

import app.HostActivity;
import app.editor.EditState;
import app.parcel.MediaItem;
import app.pdf2.ImageUtils;
import app.util.AppHelpers;
import app.ui.adapters.SelectedImageAdapter;
import app.ui.binding.ToolbarContainerBinding;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import permissions.PermissionResultListener;

import androidx.databinding.DataBindingUtil;

import androidx.exifinterface.media.ExifInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.solmerel.signature.R;
import com.solmerel.signature.Activities.ImageTopdf.Utils.RelativeRadioGroup;
import com.solmerel.signature.NewUI.TakePicturesActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.snackbar.Snackbar;
import com.i2hammad.admanagekit.admob.BannerAdView;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import ui.BackClickListener;
import ui.DismissClickListener;
import ui.FlagToggleListener;
import ui.PasswordToggleListener;
import ui.RadioChangeListener;
import ui.UriResultCallback;
import ui.VisibilityListener;

import helpers.DragSwipeCallback;
import result.ResultLauncher;

import insets.ApiR_StatusBarHelper;
import insets.LegacyStatusBarHelper;
import insets.OreoStatusBarHelper;
import insets.WindowInsetsHelper;

import insets.StatusBarHelper;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;

public class DisplaySelectedImageActivity extends HostActivity implements PermissionResultListener {
    /**
     * Binding for activity_display_selected_image; toolbar, titleView, imageView, headerLayout,
     * progressBar and recyclerView are all reached through it.
     */
    public ToolbarContainerBinding binding;
    /**
     * Files found in the project folder, rebuilt on each successful camera result. Its size
     * decides whether the convert item is visible and sets the progress dialog's maximum.
     */
    public ArrayList<MediaItem> selectedFiles;
    public ArrayList<MediaItem> pendingFiles;
    public DisplaySelectedImageActivity activity;
    /**
     * onPermissionsGranted sets a new callback on this launcher before each launch, so only the
     * most recent capture's callback is active.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher = new ResultLauncher(this, new StartActivityForResult());
    public SelectedImageAdapter adapter;


    /**
     * Decoded pages in PDF order, with one entry per file that decoded. The adapter is given this
     * same list object, so changes made through the adapter are what PdfConvertTask reads.
     */
    public ArrayList<EditState> images;
    /**
     * Random per activity instance. It is sent to the camera screen and resolved to the storage
     * folder, so each new visit to this screen uses a fresh folder.
     */
    public String projectUuid;
    /**
     * Written by doInBackground before saving and read again by onPostExecute to build the viewer
     * Uri.
     */
    public String pdfPath;
    /**
     * Base name without extension, concatenated as pdfName + ".pdf"; a null value would produce
     * the name "null.pdf".
     */
    public String pdfName;

    /**
     * JPEG quality passed to JPEGFactory, on a 0 to 1 scale; 0.9 is the starting value.
     */
    public float imageQuality = 0.9f;
    /**
     * Taken from the launching intent and forwarded to the camera screen only once, because
     * openCamera clears it after the first launch.
     */
    public boolean openGalleryOnStart;
    /**
     * Set by the progress dialog's cancel button and checked at the top of each page iteration, so
     * a page already being drawn still finishes.
     */
    public boolean cancelled = false;

    public PdfConvertTask pdfTask;
    /**
     * The bitmap for the page being written: either the list entry itself or a grayscale copy of
     * it. It is recycled after drawing.
     */
    public Bitmap currentBitmap;

    /**
     * Reset to false each time the convert dialog opens, then handed to FlagToggleListener through
     * this activity.
     */
    public boolean grayscale = false;

    /**
     * Builds a new bitmap with the same size and config, leaving the source untouched, and keeps
     * each pixel's alpha. Gray = 0.299 R + 0.587 G + 0.114 B. For example, R=200, G=100, B=50
     * gives 59.8 + 58.7 + 5.7 = 124.2, which is cast down to 124. The weights add up to 1.0, so
     * the result stays within 0 to 255. Each pixel costs one getPixel and one setPixel call, so a
     * 2000x1500 page takes three million iterations.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = bmpOriginal.getPixel(x, y);
                int alpha = Color.alpha(color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // The int cast truncates rather than rounds.
                int c = (int) (r * 0.299 + g * 0.587 + b * 0.114);
                bmpGrayscale.setPixel(x, y, Color.argb(alpha, c, c, c));
            }
        }
        return bmpGrayscale;
    }

    public Intent pdfViewIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only logged, so the activity stays open with whatever
        // parts were already initialised.
        super.onCreate(savedInstanceState);
        try {
            binding = (ToolbarContainerBinding) DataBindingUtil.setContentView(this, R.layout.activity_display_selected_image);
            BannerAdView bannerAdView = findViewById(R.id.banner_view_upper);
            bannerAdView.a(this);

            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            WindowInsetsHelper insetsHelper = new WindowInsetsHelper(decorView);
            // Chooses a status bar helper by API level: 30 and up uses the insets controller, 26
            // to 29 the Oreo helper, and anything older the legacy one. Every branch then gets
            // setLightStatusBars(false).
            int sdk = Build.VERSION.SDK_INT;
            StatusBarHelper statusBarHelper;
            if (sdk >= 30) {
                ApiR_StatusBarHelper apiRHelper = new ApiR_StatusBarHelper(window.getInsetsController(), insetsHelper);
                statusBarHelper = apiRHelper;
                apiRHelper.window = window;
            } else {
                statusBarHelper = sdk >= 26 ? new OreoStatusBarHelper(window, insetsHelper) : new LegacyStatusBarHelper(window, insetsHelper);
            }
            statusBarHelper.setLightStatusBars(false);

            selectedFiles = new ArrayList<>();
            images = new ArrayList<>();

            activity = this;
            // Sets a static field shared across the app, so it points at this application's assets
            // for every caller.
            AppHelpers.assets = getApplicationContext().getAssets();


            setSupportActionBar(binding.toolbar);
            binding.titleView.setText(getString(R.string.select_image));
            binding.imageView.setOnClickListener(new BackClickListener(this));
            projectUuid = UUID.randomUUID().toString();

            openGalleryOnStart = getIntent().getBooleanExtra("openGalleryOnStart",false);

            // The camera screen starts at once. loadImages then runs on the still-empty
            // selectedFiles, which builds an empty grid and adapter until onActivityResult fills
            // them.
            openCamera();
            loadImages();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // onBackPressed already sets RESULT_OK and finishes; the super call only supplies the
        // return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Show Snack bar
     *
     * @param message
     */
    public final void showSnackbar(String message) {
        try {
            // Anchored to headerLayout; if the binding is not ready, the exception is logged and
            // no message appears.
            Snackbar.make(binding.headerLayout, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create Options Menu with setIcon
     * color as well
     *
     * @param menu
     * @return
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Re-run by invalidateOptionsMenu after each camera result, so the convert item's
        // visibility follows the current selectedFiles.
        getMenuInflater().inflate(R.menu.menu, menu);
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.btnGallery).setVisible(false);
        for (int i = 0; i < menu.size(); i++) {
            // Each item's icon is tinted black, including items hidden above.
            menu.getItem(i).getIcon().setTint(getResources().getColor(R.color.black));
        }
        if (selectedFiles.size() > 0) {
            menu.findItem(R.id.btnConvert).setVisible(true);
        } else {
            menu.findItem(R.id.btnConvert).setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Convert checks images, the decoded bitmaps, and not selectedFiles. If files exist but
        // none decoded, the toast is shown instead of the dialog.
        if (item.getItemId() == R.id.btnConvert) {
            if (images.size() > 0) {

                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_customname);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                final EditText editText = (EditText) dialog.findViewById(R.id.editText);
                final EditText pass = (EditText) dialog.findViewById(R.id.pass);
                final LinearLayout ll_pass = (LinearLayout) dialog.findViewById(R.id.ll_pass);

                // A one-element array so that PasswordToggleListener can flip a flag that this
                // local code also holds.
                final boolean[] isPasswordVisible = {true};
                ImageView eye = (ImageView) dialog.findViewById(R.id.eye);
                grayscale = false;
                eye.setOnClickListener(new PasswordToggleListener(isPasswordVisible,pass, eye));

                SwitchCompat switch_secure = (SwitchCompat) dialog.findViewById(R.id.switch_secure);
                switch_secure.setChecked(false);
                // The switch was just set unchecked, so the password row always starts hidden;
                // VisibilityListener shows it when security is turned on.
                ll_pass.setVisibility(switch_secure.isChecked() ? View.VISIBLE : View.GONE);
                switch_secure.setOnCheckedChangeListener(new VisibilityListener(ll_pass));
                final RadioButton radioBtnHigh = (RadioButton) dialog.findViewById(R.id.radioBtnHigh);
                final RadioButton radioBtnMedium = (RadioButton) dialog.findViewById(R.id.radioBtnMedium);
                final RadioButton radioBtnLow = (RadioButton) dialog.findViewById(R.id.radioBtnLow);
                RelativeRadioGroup radioButtonsQuality = (RelativeRadioGroup) dialog.findViewById(R.id.radioQuality);
                RadioButton radioBtnOriginal = (RadioButton) dialog.findViewById(R.id.radioBtnOriginal);
                radioButtonsQuality.setOnCheckedChangeListener(new RadioChangeListener(this,radioBtnHigh,radioBtnMedium,radioBtnLow,radioBtnOriginal));

                SwitchCompat grayscale_switch = (SwitchCompat) dialog.findViewById(R.id.grayscale_switch);
                grayscale_switch.setOnCheckedChangeListener(new FlagToggleListener(this));

                View save = dialog.findViewById(R.id.pdfname_save);
                // Saving is handed to PdfSaveClickListener along with the name field, the security
                // switch, the password field and the dialog itself.
                save.setOnClickListener(new PdfSaveClickListener(this, editText, switch_secure, pass, dialog));

                View cancel = dialog.findViewById(R.id.pdfname_cancel);
                cancel.setOnClickListener(new DismissClickListener(dialog));
                dialog.show();


            } else {
                Toast.makeText(activity, getString(R.string.select_image_to_convert_pdf), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        if (item.getItemId() == R.id.btnCamera) {
            // Reuses the same projectUuid, so the next result reloads the whole folder, earlier
            // captures included.
            openCamera();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Open Camera activity for capturing new images
     */
    public final void openCamera() {
        // Request code 4637 is the one onActivityResult matches; editMode is false until the first
        // camera result arrives.
        Intent intent = new Intent(this, TakePicturesActivity.class);
        intent.putExtra("projectUuid", projectUuid);
        intent.putExtra("editMode", editMode);
        intent.putExtra("openGalleryOnStart",openGalleryOnStart);
        startActivityForResult(intent, 4637);
        // Cleared so that later camera openings from the menu do not repeat the gallery request.
        openGalleryOnStart = false;
    }

    /**
     * Runs in the usual AsyncTask order: onPreExecute on the UI thread, doInBackground on a
     * worker, then onPostExecute on the UI thread. encrypt and password are fixed at construction.
     * The cancel button reaches the task through the activity's pdfTask field, so whoever starts
     * the task is expected to store it there.
     */
    public final class PdfConvertTask extends AsyncTask<String, Integer, String> {
        public final DisplaySelectedImageActivity activity = DisplaySelectedImageActivity.this;
        public ProgressDialog progressDialog;
        public int currentIndex;
        public TextView progress_detail;
        public NumberProgressBar progress;
        public ImageView cancel;
        public final String password;
        public final boolean encrypt;
        public StandardProtectionPolicy security;
        public PDDocument pdfDocument;

        public PdfConvertTask(boolean encrypt, String password) {
            this.encrypt = encrypt;
            this.password = password;
        }

        @Override
        public final void onPreExecute() {
            try {
                super.onPreExecute();


                // Up to API 29 the output folder is created here; mkdir makes only the last
                // directory level.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    File outdir = new File(MyApplication.getPdfToolsPath(DisplaySelectedImageActivity.this));
                    if (!outdir.exists())
                        outdir.mkdir();
                }

                progressDialog = new ProgressDialog(DisplaySelectedImageActivity.this, R.style.AppTheme_DefaultDarkDialog);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // The dialog can't be dismissed by back or an outside touch, so the cancel icon is
                // the only way to stop the export.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The layout is swapped in after show(), and the views below are looked up in that
                // new layout.
                progressDialog.setContentView(R.layout.exportprogress);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                TextView exportinfo = (TextView) progressDialog.findViewById(R.id.exportinfo);
                LottieAnimationView animationView = (LottieAnimationView) progressDialog.findViewById(R.id.animationView);
                cancel = (ImageView) progressDialog.findViewById(R.id.cancel);
                progress_detail = (TextView) progressDialog.findViewById(R.id.progress_detail);
                CardView cardView = (CardView) progressDialog.findViewById(R.id.adContainerView);

                progress = (NumberProgressBar) progressDialog.findViewById(R.id.number_progress_bar);
                progress.setProgress(0);
                // The maximum counts selectedFiles, which can be larger than images when some
                // files failed to decode.
                progress.setMax(selectedFiles.size());


                progress_detail.setText(0 + "/" + selectedFiles.size());
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // cancel(true) interrupts the worker, and a sleeping page wait then throws
                        // into the first catch and skips ahead. The loop sees cancelled on its
                        // next check and breaks. Under AsyncTask rules a cancelled task gets
                        // onCancelled instead of onPostExecute, so no viewer is opened, and
                        // finish() closes this screen.
                        progressDialog.dismiss();
                        cancelled = true;
                        pdfTask.cancel(true);
                        finish();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public final String doInBackground(String... strings) {

            // For example, a pdfName of "scan" becomes <tools path>/scan.pdf.
            String fileName = MyApplication.getPdfToolsPath(DisplaySelectedImageActivity.this) + File.separator + pdfName + ".pdf";
            pdfPath = fileName;


            pdfDocument = new PDDocument();
            getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            // Encryption uses the same password for owner and user, turns off printing and uses a
            // 128-bit key. The policy is applied later, right before saving.
            if (encrypt) {
                AccessPermission securityConfig = new AccessPermission();
                securityConfig.setCanPrint(false);
                StandardProtectionPolicy handler = new StandardProtectionPolicy(password, password, securityConfig);
                handler.setOwnerPassword(password);
                handler.setUserPassword(password);
                security = handler;
                handler.setEncryptionKeyLength(128);
                handler.setPermissions(securityConfig);
            }

            PDPageContentStream contentStream = null;

            // currentIndex is a field of the task, and each pass reads the image at that position
            // in images, so pages follow the list order.
            for (currentIndex = 0; currentIndex < images.size(); currentIndex++) {

                if (cancelled) {
                    break;
                }

                try {

                    // Each page waits 400 ms first, so ten images take at least four seconds.
                    Thread.sleep(400);

                    Bitmap entry = images.get(currentIndex).originalBitmap;

                    // A missing bitmap is skipped and adds no page.
                    if (entry == null) {
                        continue;
                    }

                    ByteArrayOutputStream output = new ByteArrayOutputStream();

                    if (grayscale) {
                        currentBitmap = toGrayscale(entry);
                    } else {
                        currentBitmap = entry;
                    }

                    // Page size in PDF points equals the bitmap's size in pixels, so a 1536x2048
                    // bitmap becomes a 1536x2048 pt page.
                    PDPage pdfPage = new PDPage(new PDRectangle(currentBitmap.getWidth(), currentBitmap.getHeight()));

                    pdfDocument.addPage(pdfPage);

                    contentStream = new PDPageContentStream(pdfDocument, pdfPage);

                } catch (Exception ex) {
                    // the page could not be prepared, skip this image
                    continue;
                }

                try {

                    // Compressed to JPEG at imageQuality and drawn from the page origin at full
                    // page size.
                    contentStream.drawImage(JPEGFactory.createFromImage(pdfDocument, currentBitmap, imageQuality),
                            0f, 0f, currentBitmap.getWidth(), currentBitmap.getHeight());
                    contentStream.close();

                    // When grayscale is off, currentBitmap is the same object as the list entry,
                    // so this also releases that entry's bitmap.
                    if (currentBitmap != null)
                        currentBitmap.recycle();

                    // The runnable gets a fixed copy of the index, because the field keeps moving
                    // while the UI thread runs it.
                    final int _currentIndex = currentIndex;

                    DisplaySelectedImageActivity.this.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            progress_detail.setText((_currentIndex + 1) + "/" + selectedFiles.size());
                            progress.setProgress(_currentIndex + 1);
                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                    // After a drawing failure the stream is closed and the page already added
                    // stays in the document.
                    closeStream(contentStream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    closeStream(contentStream);
                }
            }


            if (contentStream != null)
                try {
                    contentStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            boolean saved = false;
            try {
                // Protection has to be attached before save so the written file is encrypted.
                if (encrypt)
                    pdfDocument.protect(security);

                // A failed save is logged, and onPostExecute then says so and stays on this screen.
                pdfDocument.save(pdfPath);
                saved = true;

            } catch (IOException ignored) {
                ignored.printStackTrace();
            } finally {
                try {
                    // The document is closed whether or not the save succeeded, which releases
                    // what PDFBox holds for it.
                    pdfDocument.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }

            // null signals a failed save to onPostExecute.
            return saved ? pdfPath : null;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A failed save shows the error and leaves this screen open, with its images still
            // loaded.
            if (result == null) {
                showMessage(getString(R.string.error_in_saving));
                return;
            }
            pdfViewIntent = new Intent(DisplaySelectedImageActivity.this, PDFViewActivity.class);
            // The viewer gets a file Uri for pdfPath; this screen then finishes, so going back
            // from the viewer doesn't return here.
            pdfViewIntent.putExtra("external_document_request_uri", Uri.fromFile(new File(pdfPath)));
            startActivity(pdfViewIntent);
            finish();
        }
    }

    /**
     * Catches only IOException; any other exception from close goes up to the caller's own catch
     * block.
     */
    private static void closeStream(PDPageContentStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded to the camera screen; becomes true after the first successful camera result.
     */
    public boolean editMode;

    /**
     * Walks the tree depth-first and sets the same enabled state on the view and every descendant.
     */
    public static void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewTreeEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Decodes every selected file on the calling thread, with the header disabled and the spinner
     * shown while it runs, then builds a new adapter and touch helper for the grid.
     */
    public final void loadImages() {

        setViewTreeEnabled(binding.headerLayout, false);
        binding.progressBar.setVisibility(View.VISIBLE);

        for (int i = 0; i < selectedFiles.size(); i++) {
            Uri item = selectedFiles.get(i).uri;

            BitmapFactory.Options bounds = null;
            Bitmap outputBitmap = null;
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                // The first pass reads only the size. The scale then doubles while both halved
                // sides stay at or above 1024. For example, 4000x3000 halves to 2000x1500 (scale
                // 2), then 1000x750 fails the test, so decoding uses inSampleSize 2. An 8000x6000
                // image gets 4.
                int scale = 1;
                bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                parcelFileDescriptor =
                        activity.getContentResolver().openFileDescriptor(item, "r");
                BitmapFactory.decodeFileDescriptor(
                        parcelFileDescriptor.getFileDescriptor(), null, bounds);

                int width = bounds.outWidth;
                int height = bounds.outHeight;

                while (width / 2 >= 1024 && height / 2 >= 1024) {
                    width /= 2;
                    height /= 2;
                    scale *= 2;
                }

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = scale;

                Bitmap originalBitmap = BitmapFactory.decodeFileDescriptor(
                        parcelFileDescriptor.getFileDescriptor(), null, opts);

                int _orientation = getExifRotation(item);

                Matrix matrix = new Matrix();
                // Rotation is applied only from API 24 up, the same levels where getExifRotation
                // reads the stream through the content resolver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    matrix.postRotate(_orientation);
                }
                outputBitmap = Bitmap.createBitmap(
                        originalBitmap, 0, 0, originalBitmap.getWidth(),
                        originalBitmap.getHeight(), matrix, true);

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The descriptor is closed whether decoding succeeded or failed.
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // A file that failed to decode leaves outputBitmap null and is dropped, so images can
            // be shorter than selectedFiles.
            if (outputBitmap != null)
                images.add(new EditState(outputBitmap, outputBitmap, selectedFiles.get(i).uri));
        }
        setViewTreeEnabled(binding.headerLayout, true);
        binding.progressBar.setVisibility(View.GONE);

        // Runs on every call, so each reload replaces the adapter and attaches a new touch helper
        // to the grid.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setHasFixedSize(true);

        adapter = new SelectedImageAdapter();
        adapter.context = this;
        adapter.items = images;
        adapter.activity = this;
        adapter.folderPath = projectUuid;
        DragSwipeCallback itemDragAndSwipeCallback = new DragSwipeCallback();
        // -1 sets every bit of both flag fields.
        itemDragAndSwipeCallback.dragFlags = -1;
        itemDragAndSwipeCallback.swipeFlags = -1;
        itemDragAndSwipeCallback.adapter = adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        adapter.itemTouchHelper = itemTouchHelper;
        binding.recyclerView.setAdapter(adapter);

        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF orientation. Normal, flipped, transposed or
     * missing tags give 0, and any failure in opening or parsing also gives 0.
     */
    public final int getExifRotation(Uri imgUri) {
        int rotationAngle = 0;
        try {
            ExifInterface ei = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(imgUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ei = new ExifInterface(in);
                in.close();
            } else {
                // Below API 24 the Uri's path is read as a file path, which fits the file Uris
                // that onActivityResult builds.
                ei = new ExifInterface(imgUri.getPath());
                Log.e("ExifInterface", imgUri.getPath());
            }
            int orientation = ei.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rotationAngle;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lists are cleared and rebuilt from the project folder, so images
        // loaded earlier are replaced rather than appended.
        if (requestCode == 4637 && resultCode == RESULT_OK) {
            selectedFiles.clear();
            images.clear();
            String path = "";
            // The folder is resolved from projectUuid by ImageUtils. If it is missing or empty,
            // both lists stay empty and the grid is rebuilt empty.
            if (!TextUtils.isEmpty(projectUuid)) {
                path = ImageUtils.resolveStoragePath(this, projectUuid);
                File dir = new File(path);
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    ImageUtils.sortFiles(files);
                    if (files != null) {
                        for (File item : files) {
                            // The suffix check is case-sensitive, so a file ending in ".JPG" is
                            // left out.
                            if ((item.isFile() && item.getName().endsWith(".jpg"))
                                    || (item.isFile() && item.getName().endsWith(".png"))) {
                                Uri uri = Uri.fromFile(item);
                                long length = item.length();
                                long lastModified = item.lastModified();
                                MediaItem mediaItem = new MediaItem();
                                mediaItem.uri = uri;
                                mediaItem.length = length;
                                // offset holds the file's last-modified time.
                                mediaItem.offset = lastModified;
                                selectedFiles.add(mediaItem);
                            }
                        }
                    }
                }
            }
            loadImages();
            editMode = true;
            // Re-runs onCreateOptionsMenu so the convert item shows once files exist.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onBackPressed() {
        // Returns the activity's own launching intent with "data" set to true as its result. super
        // is not called, and finish() ends the screen directly.
        final Intent intent = getIntent();
        intent.putExtra("data", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            // 1566 starts a capture only when some app can handle ACTION_IMAGE_CAPTURE.
            case 1566:

                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;

                    try {
                        // The photo goes to the cache directory under a name made from the current
                        // time in milliseconds.
                        photoFile = new File(getCacheDir(), "JPEG_" + System.currentTimeMillis() + ".jpg");
                        String image_path = photoFile.getAbsolutePath();
                    } catch (Exception ex) {
                        Log.i("Main", "IOException");
                    }

                    if (photoFile != null) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());

                        // The authority, package name plus ".provider", has to match a
                        // FileProvider declared for the app, or this call throws.
                        final Uri photoURI = FileProvider.getUriForFile(this,
                                getPackageName() + ".provider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                        // UriResultCallback receives the output Uri, because the capture result
                        // carries no image of its own.
                        activityLauncher.callback = new UriResultCallback(this, photoURI);
                        activityLauncher.launcher.launch(intent);
                    }
                }
                break;
        }
    }

    @Override
    public final void onPermissionsDenied(ArrayList perms) {
        // Stops at the first permission that no longer shows a rationale, so at most one settings
        // dialog (request code 16061) appears.
        for (String perm : ((ArrayList<String>) perms)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(getString(R.string.permission_title))
                        .setRationale(getString(R.string.permission_rationale))
                        .setPositiveButton(getString(android.R.string.ok))
                        .setNegativeButton(getString(android.R.string.cancel))
                        .setRequestCode(16061)
                        .build().show();
                return;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Object host = this;
        ArrayList permissionGranted = new ArrayList<String>();
        ArrayList permissionDenied = new ArrayList<String>();
        // grantResults is read by the same index as permissions, so the two arrays must be the
        // same length.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(perm);
            } else {
                permissionDenied.add(perm);
            }
        }

        // Granted and denied callbacks can both fire for one request. host is this activity, which
        // implements PermissionResultListener, so both checks pass.
        if (!permissionGranted.isEmpty()) {
            if (host instanceof PermissionResultListener) {
                ((PermissionResultListener) host).onPermissionsGranted(requestCode);
            }
        }

        if (!permissionDenied.isEmpty()) {
            if (host instanceof PermissionResultListener) {
                ((PermissionResultListener) host).onPermissionsDenied(permissionDenied);
            }
        }


        // Annotated methods run only when every requested permission was granted.
        if (!permissionGranted.isEmpty() && permissionDenied.isEmpty()) {
            Class requestCallbackClass = host.getClass();
            boolean isViewsHost = false;
            // An AndroidAnnotations subclass, whose name ends in "_" and which implements
            // HasViews, starts the search at its superclass.
            if (host.getClass().getSimpleName().endsWith("_")) {
                try {
                    isViewsHost = Class.forName("org.androidannotations.api.view.HasViews")
                            .isInstance(host);
                } catch (ClassNotFoundException ignore) {
                }
            }
            if (isViewsHost) {
                requestCallbackClass = requestCallbackClass.getSuperclass();
            }


            // Walks up the whole class hierarchy and runs every no-argument method whose
            // AfterPermissionGranted value equals requestCode.
            while (requestCallbackClass != null) {
                for (Method method : requestCallbackClass.getDeclaredMethods()) {
                    AfterPermissionGranted afterPermissionGranted = method.getAnnotation(AfterPermissionGranted.class);
                    if (afterPermissionGranted == null) {
                        // Method has no permission callback annotation, ignore
                        continue;
                    }

                    // Check for annotation's value equal to requestCode
                    if (afterPermissionGranted.value() == requestCode) {

                        // Check that method has no arguments
                        if (method.getParameterTypes().length > 0) {
                            // An annotated method that takes parameters stops the whole dispatch
                            // with a RuntimeException.
                            throw new RuntimeException(
                                    "Cannot execute method " + method.getName() +
                                            " because it is non-void method and/or has input parameters."
                            );
                        }

                        try {
                            // Make method accessible if private
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }
                            method.invoke(host);
                        } catch (IllegalAccessException e) {
                            Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                        } catch (InvocationTargetException e) {
                            Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                        }
                    }
                }
                requestCallbackClass = requestCallbackClass.getSuperclass();
            }
        }
    }

    /** Shows a short message, e.g. why the PDF dialog can't save yet. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
