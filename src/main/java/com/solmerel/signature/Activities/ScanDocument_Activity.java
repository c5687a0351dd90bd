/*
 * Runs a document-scanning screen that moves between three stacked layouts: live camera capture, a
 * crop editor and a result preview. Back presses and button clicks switch between these layouts.
 * Images come either from the camera, whose pictures go to the ScanPictureCallback registered in
 * onCreate, or from a gallery chooser, whose result onActivityResult decodes into
 * AppSettings.previewBitmap before starting DocumentCrop_Activity. Cropped and rotated bitmaps are
 * shared through the static AppSettings.signatureBitmap and the cropped field, which the rotate
 * step compares so that the bitmap on display is not recycled. The camera opens in onResume once
 * permission is held and closes 200 ms after onPause unless a resume cancels that close.
 */
package com.solmerel.signature.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.common.AppSettings;
import androidx.core.content.ContextCompat;
import app.ui.listeners.ScanPictureCallback;
import state.AppState;
import app.common.ActivityHelper;
import graphics.MatrixUtils;
import androidx.core.app.ActivityCompat;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import util2.FileUtils;
import androidx.fragment.app.DialogFragment;

import me.pqpo.smartcropperlib.view.CropImageView;

public class ScanDocument_Activity extends Base_Activity implements View.OnClickListener {

    // Flash setting for each step of the cycle: 0 = off, 1 = on, anything else = auto
    public static final int[] flashModes = {
            2,
            0,
            1
    };

    // Icon shown for each step of the flash cycle
    public static final int[] flashIconResIds = {
            2131231133,
            2131231332,
            2131231134
    };

    /**
     * Position in flashModes and flashIconResIds; it starts at 0 (auto), and each flash tap
     * advances it modulo 3, giving off, on, auto, then off again.
     */
    public int flashModeIndex;

    /**
     * The navigation branches in onClick and onBackPressed set all three layouts at once, leaving
     * exactly one of them visible.
     */
    public LinearLayout captureLayout;
    public LinearLayout cropLayout;
    public ImageView flash;
    public boolean isBusy = false;
    public CropImageView cropImageView;
    /**
     * Bitmap from the last successful crop, the same object stored in AppSettings.signatureBitmap
     * at that moment; the rotate action does not recycle a bitmap that is this one, because the
     * result views still show it.
     */
    public Bitmap cropped;
    public CameraView camera;
    /**
     * Progress dialog from the latest showProgressDialog call; each call replaces this reference
     * with a new dialog.
     */
    public ProgressDialog dialog;
    public ProgressBar progressBar;
    public TextView textView;
    public RelativeLayout leftLayout,rightLayout;
    public LinearLayout resultLayout;
    public PhotoView photoView;
    public ImageView imgTemplate;
    private final Handler closeHandler = new Handler();

    /**
     * Converts a file's EXIF orientation tag into degrees to rotate: 90, 180 or 270 for the
     * matching rotate tags, and 0 for normal, missing, mirrored or other tags, and whenever
     * reading the file throws.
     */
    public static int getCameraPhotoOrientation(String imagePath) {
        int rotate = 0;
        try {
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Scales a bitmap to fit inside width x height while keeping its aspect ratio, and centres it
     * on a new ARGB_8888 bitmap of exactly that size; a non-positive target width or height
     * returns the input bitmap itself.
     */
    public static Bitmap fitBitmap(Bitmap unscaledBitmap, int width, int height) {
        if (height <= 0 || width <= 0) return unscaledBitmap;
        // The width-limited scale is tried first, and the height-limited one is used if either
        // side then overflows; for example, 200x400 into 100x100 gives 100x200 by width, which is
        // too tall, so the height scale of 0.25 gives 50x100.
        float widthScale = (float)width / (float)unscaledBitmap.getWidth();
        float heightScale = (float)height / (float)unscaledBitmap.getHeight();

        int padBoundX = (int)Math.floor(unscaledBitmap.getWidth() * widthScale);
        int padBoundY = (int)Math.floor(unscaledBitmap.getHeight() * widthScale);
        int scaleBoundX = padBoundX, scaleBoundY = padBoundY;

        if (scaleBoundX > width || scaleBoundY > height) {
            scaleBoundX = (int)Math.floor(unscaledBitmap.getWidth() * heightScale);
            scaleBoundY = (int)Math.floor(unscaledBitmap.getHeight() * heightScale);
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap, scaleBoundX, scaleBoundY, true);

        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        float padX = 0, padY = 0;
        float padRatio = (float)scaleBoundX / (float)scaleBoundY;
        float finalRatio = (float)width / (float)height;

        // An image wider than the target ratio leaves vertical slack and is centred vertically,
        // otherwise horizontally; for example, 400x200 into 100x100 scales to 100x50, ratio 2 >=
        // 1, so padY = (100 - 50) / 2 = 25.
        if (padRatio >= finalRatio)
        {
            padY = (height - scaleBoundY) / 2.0f;
        }
        else
        {
            padX = (width - scaleBoundX) / 2.0f;
        }

        canvas.drawBitmap(scaledBitmap, padX, padY, null);

        return outputBitmap;

    }

    /**
     * When set, this content URI is deleted through the content resolver as soon as a crop result
     * or a crop error arrives.
     */
    public Uri tempImageUri;

    /**
     * Creates a new image file.
     */
    public final File createImageFile() {
        // Create an image file name
        String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
        // Only builds a path: the name depends on the current time in milliseconds, so two calls
        // in the same millisecond yield the same file, and nothing is written to disk here.
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        // private app directory "app_imageDir"
        File directory = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);
        // getDir above creates the private directory if it does not exist yet, so the returned
        // file's parent exists even though the file itself does not.
        return new File(directory, imageFileName.concat(".jpg"));
    }

    /**
     * Handles three cases: request 100 is the gallery chooser started in onClick, request 69 with
     * OK is a uCrop output, and result code 96 from any request is treated as a uCrop error; super
     * is called last, except on the early return.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A gallery result that carries no URI returns here, which also skips the super call
            // at the end.
            if (data.getData() == null) {
                return;
            }

            try {
                Uri filePath = data.getData();
                // The whole image is decoded at full size into the shared
                // AppSettings.previewBitmap; only if that succeeds is DocumentCrop_Activity
                // started and this activity finished.
                AppSettings.previewBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                if (AppSettings.previewBitmap != null) {
                    startActivity(new Intent(ScanDocument_Activity.this, DocumentCrop_Activity.class));
                    this.finish();
                } else {

                    Toast.makeText(this, getString(2131952127), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // Result of the uCrop screen
        if (requestCode == 69 && resultCode == RESULT_OK) {
            if (tempImageUri != null) {
                getContentResolver().delete(tempImageUri, null, null);
            }
            // uCrop returns the cropped file's URI under this extra key; the URI is turned into a
            // file path so the image can be decoded from a file stream.
            Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri != null) {

                FileInputStream streamIn = null;
                // If the file cannot be opened, the exception is only printed and streamIn stays
                // null, which is then passed to the decode below.
                try {
                    File tr = new File(FileUtils.getPathFromUri(this, resultUri));
                    streamIn = new FileInputStream(tr);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The decoded bitmap replaces AppSettings.previewBitmap; the stream is closed
                // afterwards only when it was actually opened.
                AppSettings.previewBitmap = BitmapFactory.decodeStream(streamIn);
                if (streamIn != null) {
                    try {
                        streamIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            } else {

                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();

            }
        } else if (resultCode == 96) {
            // This branch pairs with the request 69 check, so it runs for result code 96 from any
            // request; the temporary URI is deleted here as well.
            if (tempImageUri != null) {
                getContentResolver().delete(tempImageUri, null, null);
            }
            // uCrop stores the failure as a Throwable under this key; whether or not it is
            // present, the error is only logged.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Log.e("ScanDocument_Activity", "handleCropError: ", cropError);
            } else {
                Log.e("ScanDocument_Activity", "handleCropError: " + cropError);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back steps one screen toward the camera: crop goes to capture and result goes to crop; only
     * on the capture screen does it ask to leave, finishing the activity on the positive button.
     */
    @Override
    public final void onBackPressed() {
        if (cropLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            captureLayout.setVisibility(View.VISIBLE);
        } else if (resultLayout.getVisibility() == View.VISIBLE) {
            captureLayout.setVisibility(View.GONE);
            cropLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(2131951900));
            builder.setMessage(getString(2131951730));
            builder.setPositiveButton(getString(2131953059), (dialogInterface, i) -> {
                dialogInterface.cancel();
                finish();
            });
            builder.setNegativeButton(getString(2131952461), new CancelClickListener());
            builder.show();
        }
    }

    /**
     * Dispatches every click on the screen by view id; several branches repeat onBackPressed's
     * layout steps, so the on-screen buttons and the back key navigate the same way.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363131:
            case 2131363134:
                int brushSize = AppSettings.brushSize;
                break;
            case 2131363122:
                onBackPressed();
                break;
            case 2131363123:
                // back from the crop screen to the camera
                cropLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                captureLayout.setVisibility(View.VISIBLE);
                break;
            case 2131363124:
                // back from the result screen to the crop screen
                captureLayout.setVisibility(View.GONE);
                cropLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 2131363138:
                // pick an image from the gallery
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(intent, getString(2131952775));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
                // startActivityForResult returns at once; the picked image arrives later in
                // onActivityResult under request 100.
                startActivityForResult(chooserIntent, 100);
                // falls through: the cropped image is shown again as well
            case 2131363145:
                // The dialog is shown and dismissed within this single handler call; an
                // OutOfMemoryError from setImageBitmap is caught so that the dialog is still
                // dismissed.
                try {

                    showProgressDialog();
                    photoView.setImageBitmap(cropped);
                    if (dialog.isShowing()) {

                        dialog.dismiss();
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();


                    if (dialog.isShowing()) {

                        dialog.dismiss();
                    }
                }
                break;
            case 2131363151:
                // switch between back and front camera
                if (camera != null) {
                    Facing facing = camera.getFacing();
                    if (facing == Facing.BACK) {
                        camera.setFacing(Facing.FRONT);
                    } else {
                        camera.setFacing(Facing.BACK);
                    }
                }
                break;
            case 2131363152:
                // step to the next flash setting
                if (camera != null) {
                    // Modulo 3 keeps the index inside both parallel arrays; see flashModeIndex for
                    // the resulting order.
                    flashModeIndex = (flashModeIndex + 1) % 3;
                    flash.setImageResource(flashIconResIds[flashModeIndex]);
                    int flashMode = flashModes[flashModeIndex];
                    if (flashMode == 0) {
                        camera.setFlash(Flash.OFF);
                    } else if (flashMode == 1) {
                        camera.setFlash(Flash.ON);
                    } else {
                        camera.setFlash(Flash.AUTO);
                    }
                }
                break;
            case 2131363154:
                // shutter
                if (textView.getText().equals("Back Side")) {
                    Toast.makeText(this, getString(2131953062), Toast.LENGTH_SHORT).show();
                } else {
                    if (camera != null) {
                        progressBar.setVisibility(View.VISIBLE);

                        camera.takePicture();
                    }
                }

                break;
            case 2131363148:
                captureLayout.setVisibility(View.VISIBLE);
                cropLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);

                break;
            case 2131363336:
                // apply the crop and show the result
                if (cropImageView.canRightCrop()) {
                    AppSettings.signatureBitmap = cropImageView.crop();
                    captureLayout.setVisibility(View.GONE);
                    cropLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    cropped = AppSettings.signatureBitmap;
                    photoView.setImageBitmap(cropped);
                    imgTemplate.setImageBitmap(cropped);
                }
                break;
            case 2131363352:
                // rotate the image to crop by 90 degrees
                Bitmap img = AppSettings.signatureBitmap;
                Matrix matrix = MatrixUtils.rotationMatrix(90.0F);

                Bitmap rotatedImg = Bitmap.createBitmap(
                        img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

                // The old bitmap is freed unless it is the one still shown in the result views,
                // since drawing a recycled bitmap throws.
                if (img != cropped) {
                    img.recycle();
                }
                System.gc();
                AppSettings.signatureBitmap = rotatedImg;

                cropImageView.setImageToCrop(rotatedImg);
                cropImageView.setFullImgCrop();

                break;
            case 2131363137:

                cropImageView.setFullImgCrop();

                break;
            case 2131363150:
                showProgressDialog();
                break;
        }

    }

    /**
     * Creates a fresh indeterminate dialog on every call and keeps it in the dialog field; because
     * back presses and outside touches cannot cancel it, callers must dismiss it themselves.
     */
    public final void showProgressDialog() {

        dialog = new ProgressDialog(ScanDocument_Activity.this);
        dialog.setIndeterminate(true);

        dialog.setMessage(getString(2131951727));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

    }

    /**
     * Full-screen flags are set before setContentView, then the views are looked up; the camera
     * listener is registered here so shutter results have a receiver.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131558502);
        new ActivityHelper(ScanDocument_Activity.this);

        AppState.setStatusBarColor(ScanDocument_Activity.this, 2131099699);
        captureLayout = findViewById(2131363329);

        ImageView back = findViewById(2131363122);
        flash = findViewById(2131363152);
        ImageView clear = findViewById(2131363134);

        camera = findViewById(2131362227);
        camera.setLifecycleOwner(this);
        camera.setPlaySounds(false);
        camera.setSoundEffectsEnabled(false);
        leftLayout = findViewById(2131363933);
        rightLayout = findViewById(2131363935);
        textView = findViewById(2131364492);

        ImageView gallery = findViewById(2131363138);
        ImageView itvCameraShutter = findViewById(2131363154);
        ImageView flip = findViewById(2131363151);

        cropLayout = findViewById(2131363333);
        ImageView itvCropBack = findViewById(2131363123);
        ImageView fullcrop = findViewById(2131363137);
        cropImageView = findViewById(2131363126);
        LinearLayout rotate = findViewById(2131363352);
        LinearLayout done = findViewById(2131363336);
        CardView retake = findViewById(2131363148);
        CardView optionCard = findViewById(2131363131);

        resultLayout = findViewById(2131363341);
        ImageView itvresultback = findViewById(2131363124);
        ImageView itvsave = findViewById(2131363135);
        photoView = findViewById(2131363127);
        imgTemplate = findViewById(2131363145);
        ImageView itvRetake = findViewById(2131363130);
        ImageView processButton = findViewById(2131363150);
        progressBar = findViewById(2131363777);

        if (camera != null) {
            camera.addCameraListener(new ScanPictureCallback(this));
        }
        // These static values can be read from anywhere, so each creation of this screen
        // overwrites whatever another flow left in them.
        AppSettings.mode = "Single";
        AppSettings.defaultFolder = "Document";
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);



    }

    /**
     * The toolbar home item finishes the activity but still passes the item on to the default
     * handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Explains why a permission is needed, reading its message, permission list, request code and
     * refusal message from the arguments bundle that onResume fills; it must therefore be given
     * arguments before it is shown.
     */
    public static class PermissionRationaleDialog extends DialogFragment
    {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            final Bundle arguments = getArguments();
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(arguments.getInt("message"));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    // An OK tap without a permissions array throws; otherwise the system
                    // permission prompt is requested with the supplied request code.
                    final String[] permissions = arguments.getStringArray("permissions");
                    if (permissions == null)
                    {
                        throw new IllegalArgumentException();
                    }
                    ActivityCompat.requestPermissions(getActivity(), permissions, arguments.getInt(
                            "request_code"
                    ));
                }
            });
            // Cancel only shows the refusal message and requests nothing.
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    Toast.makeText(getActivity(), arguments.getInt("not_granted_message"), Toast.LENGTH_SHORT)
                            .show();
                }
            });
            return builder.create();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing all callbacks drops a camera close still pending from onPause, so a quick pause
        // and resume keeps the camera open.
        closeHandler.removeCallbacksAndMessages(null);

        // Open the camera, or ask for the camera permission first
        if (ContextCompat.checkSelfPermission(ScanDocument_Activity.this,
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            camera.open();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // The rationale dialog gets its texts and request code through this bundle; request
            // code 1 matches the direct request in the last branch.
            String[] permissionArray = new String[]{Manifest.permission.CAMERA};
            final PermissionRationaleDialog dialog = new PermissionRationaleDialog();
            final Bundle bundle = new Bundle();
            bundle.putInt("message", 2131951801);
            bundle.putStringArray("permissions", permissionArray);
            bundle.putInt("request_code", 1);
            bundle.putInt("not_granted_message", 2131951803);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "dialog");


        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

    }

    @Override
    public final void onPause() {
        // Uses the main thread's looper, so the close runs on the UI thread 200 ms after this
        // method returns. If the activity resumes within that time, onResume cancels the pending
        // close.
        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                camera.close();
            }
        }, 200L);
        super.onPause();
    }



}
