/*
 * Runs a document scanning screen with three stacked panels: scan, preview and result. Each panel
 * switch in onClick and onBackPressed shows one panel and hides the other two. onResume checks the
 * camera permission and either opens the camera or asks for permission; onPause closes the camera
 * after a short delay, and onDestroy releases it. Pictures taken with the camera go to the
 * ScanPhotoSaver listener registered in onCreate. A gallery pick comes back through
 * onActivityResult, which decodes the image, stores it in a shared static bitmap and hands off to
 * the crop screen. The flash button cycles three modes using the two parallel arrays at the top.
 */
package com.solmerel.signature.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.common.ImageCompressor;
import state.AppState;
import app.ui.listeners.BaseSignatureActivity;
import app.ui.listeners.ScanPhotoSaver;

import com.airbnb.lottie.LottieAnimationView;
import com.solmerel.signature.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;

import java.io.IOException;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

public class Scanner_Activity extends BaseSignatureActivity implements View.OnClickListener {

    /**
     * Image resources for flashIcon, indexed by flashIndex in step with FLASH_MODES; both arrays
     * must keep three entries, since the index wraps with % 3.
     */
    public static final int[] FLASH_ICONS = new int[]{
            2131231133,
            2131231332,
            2131231134
    };

    // Flash mode per icon: 0 = off, 1 = on, anything else = auto
    public static final int[] FLASH_MODES = new int[]{
            2,
            0,
            1
    };

    /**
     * Shared position in both flash arrays; it starts at 0 and only the flash button advances it,
     * so the first tap moves to index 1.
     */
    public int flashIndex;
    public CameraView cameraView;
    public LinearLayout scanPanel;
    public ImageView flashIcon;
    public RelativeLayout topOverlay, bottomOverlay;

    public LinearLayout previewPanel;
    public CropImageView cropView;
    public PhotoView photoView;
    public LinearLayout resultPanel;
    /**
     * Holds the most recent dialog created by showFilterProgress, and is null until that has run
     * once.
     */
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanner_);
        AppState.setStatusBarColor(this, R.color.colorPrimary);

        scanPanel = this.findViewById(R.id.scanPanel);
        ImageView closeScan = this.findViewById(R.id.closeScan);
        flashIcon = this.findViewById(R.id.flashButton);
        ImageView imageView = this.findViewById(2131363134);
        cameraView = this.findViewById(R.id.camera);
        // Gives the camera this activity as lifecycle owner, alongside the explicit open, close
        // and destroy calls in onResume, onPause and onDestroy.
        cameraView.setLifecycleOwner(this);
        cameraView.setSoundEffectsEnabled(false);
        cameraView.setPlaySounds(false);
        topOverlay = this.findViewById(R.id.topOverlay);
        bottomOverlay = this.findViewById(R.id.bottomOverlay);
        TextView textViewResult = this.findViewById(R.id.textViewResult);
        ImageView activityClick = this.findViewById(R.id.openGallery);
        LottieAnimationView imageViewTakePhoto = this.findViewById(R.id.imageViewTakePhoto);
        ImageView imageViewFlip = this.findViewById(R.id.imageViewFlip);

        previewPanel = this.findViewById(R.id.previewPanel);
        ImageView closePreview = this.findViewById(R.id.closePreview);
        ImageView fullImg = this.findViewById(R.id.fullImg);
        cropView = this.findViewById(R.id.cropView);
        LinearLayout cropLayout = this.findViewById(R.id.cropLayout);
        LinearLayout filterLayout = this.findViewById(R.id.filterLayout);
        CardView cropTab = this.findViewById(R.id.cropTab);
        CardView filterTab = this.findViewById(R.id.aiTab);

        resultPanel = this.findViewById(R.id.resultPanel);
        ImageView closeResult = this.findViewById(R.id.closeResult);
        ImageView share = this.findViewById(R.id.share);
        photoView = this.findViewById(R.id.photoView);
        ImageView retake = this.findViewById(R.id.retake);
        ImageView done = this.findViewById(R.id.done);
        ImageView extract = this.findViewById(R.id.extract);

        progressBar = findViewById(R.id.progressBar);
        // Every view in this array must exist in activity_scanner_, or setOnClickListener throws a
        // NullPointerException; onClick then tells the views apart by id.
        for (View clickable : new View[]{closeScan, flashIcon, activityClick, imageViewTakePhoto, imageViewFlip, closePreview, fullImg, cropTab, filterTab, closeResult, share, retake, done, extract}) clickable.setOnClickListener(this);

        final int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);

        // Pick the insets controller matching the running API level
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        androidx.core.view.WindowInsetsControllerCompat insetsController = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);

        if (cameraView != null) {
            // Camera events, including finished pictures, are delivered to this listener, which is
            // given the activity.
            ScanPhotoSaver cameraSound = new ScanPhotoSaver(this);
            cameraView.addCameraListener(cameraSound);
        }

        // Both overlays start hidden, and no code in this class makes them visible again.
        topOverlay.setVisibility(View.GONE);
        bottomOverlay.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each resume, so the check repeats whenever the activity comes back, for example
        // after the system permission prompt closes; if permission was granted, the camera opens
        // on that pass.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            cameraView.open();
        } else {
            // True when the user has already refused once; the explanation dialog is shown first,
            // and only its OK button makes the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                CameraPermissionDialog dialog = new CameraPermissionDialog();
                // These keys, and request code 1, must match what CameraPermissionDialog reads
                // from its arguments.
                Bundle arguments = new Bundle();
                arguments.putInt("message", R.string.camera_permission_confirmation);
                arguments.putStringArray("permissions", permissions);
                arguments.putInt("request_code", 1);
                arguments.putInt("not_granted_message", R.string.camera_permission_not_granted);
                dialog.setArguments(arguments);
                dialog.show(getSupportFragmentManager(), "dialog");

            } else {
                // Direct request on the first ask, or when the system will not show a rationale;
                // it uses the same request code 1 as the dialog path.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }
        }
    }

    /**
     * Each call builds a new non-cancelable dialog and overwrites progressDialog, so only the
     * latest dialog can be dismissed through the field. It stays up until code dismisses it, since
     * neither back nor an outside touch closes it.
     */
    public final void showFilterProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Applying Filter...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cases that end in return are complete here; the two that end in break continue into the
        // block after the switch.
        switch ((v.getId())) {
            case R.id.closeScan:
                onBackPressed();
                return;

            case R.id.openGallery:
                // GET_CONTENT is the chooser's main intent, and the PICK intent on the external
                // image store is offered beside it, so both kinds of picker appear in one list.
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("image/*");

                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");

                Intent chooserIntent = Intent.createChooser(getIntent, getString(R.string.select_picture1));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
                // Request code 100 is what onActivityResult matches before it decodes the picked
                // image.
                startActivityForResult(chooserIntent, 100);
                break;

            case R.id.imageViewFlip:
                if (cameraView != null) {
                    // Any facing other than BACK switches to BACK, so repeated taps toggle between
                    // the two cameras.
                    if (cameraView.getFacing() == Facing.BACK) {
                        cameraView.setFacing(Facing.FRONT);
                    } else {
                        cameraView.setFacing(Facing.BACK);
                    }
                }
                return;

            case R.id.cropTab:
                scanPanel.setVisibility(View.VISIBLE);
                previewPanel.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                return;

            case R.id.flashButton:
                if (cameraView != null) {
                    // Wraps 0, 1, 2 back to 0. From the start value 0, the first tap gives index
                    // 1, FLASH_MODES[1] = 0 and Flash.OFF; the second gives index 2, mode 1 and
                    // Flash.ON; the third gives index 0, mode 2 and Flash.AUTO.
                    flashIndex = (flashIndex + 1) % 3;
                    flashIcon.setImageResource(FLASH_ICONS[flashIndex]);

                    final int flash = FLASH_MODES[flashIndex];

                    if (flash == 0) {
                        cameraView.setFlash(Flash.OFF);
                    } else if (flash == 1) {
                        cameraView.setFlash(Flash.ON);
                    } else {
                        cameraView.setFlash(Flash.AUTO);
                    }
                }
                return;

            case R.id.imageViewTakePhoto:
                if (cameraView != null) {
                    // The spinner is shown before the capture starts; the picture itself arrives
                    // later through the camera listener added in onCreate.
                    findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    cameraView.takePicture();
                }
                return;

            case R.id.closePreview:
                // Same panel change that onBackPressed makes while the preview is visible.
                scanPanel.setVisibility(View.VISIBLE);
                previewPanel.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                return;

            case R.id.closeResult:
                // Same panel change that onBackPressed makes while the result is visible.
                previewPanel.setVisibility(View.VISIBLE);
                scanPanel.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                return;

            case R.id.retake:
                break;

            case R.id.extract:
                // Shows the progress dialog only; it remains until some code calls dismiss on
                // progressDialog.
                showFilterProgress();
                return;

            case R.id.fullImg:
                cropView.setFullImgCrop();
                return;

            // Clicks from any id not listed above do nothing.
            default:
                return;
        }

        // Gallery and retake both end here: clear the result image while the progress dialog shows
        try {
            // The dialog is shown and dismissed within this same call on the UI thread, with the
            // result bitmap cleared in between.
            showFilterProgress();
            photoView.setImageBitmap(null);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it has to be named to be caught;
            // the dialog is still dismissed on this path.
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results for request code 100 with RESULT_OK are handled here; every other result
        // goes straight to super.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            // A result with no data returns here, before super.onActivityResult is reached.
            if (intent.getData() == null) {
                return;
            }

            try {
                Uri selectedImageUri = intent.getData();
                Bitmap selectedImage = null;

                // Decodes the whole image at full size; a read failure throws IOException, which
                // is caught below, while other exceptions leave this method.
                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                // Stored in a static field shared with other code before the crop screen starts,
                // even when the decode gave null.
                ImageCompressor.cachedBitmap = selectedImage;

                if (selectedImage != null) {
                    startActivity(new Intent(Scanner_Activity.this, CropDocument_Activity.class));
                    // finish() takes this screen off the back stack, so going back from the crop
                    // screen does not return here.
                    finish();
                } else {
                    Toast.makeText(Scanner_Activity.this, getString(R.string.cannot_open_picture), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // A failed read is logged and a message is shown; the screen stays as it was.
                e.printStackTrace();
                Toast.makeText(Scanner_Activity.this, getString(R.string.cannot_open_picture), Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {

        // Checked in order, preview first and then result, so if both were visible the preview
        // branch wins. Back from preview goes to scan, back from result goes to preview, and only
        // from the scan panel does back ask before leaving.
        if (previewPanel.getVisibility() == View.VISIBLE) {
            previewPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.GONE);
            scanPanel.setVisibility(View.VISIBLE);
        } else if (resultPanel.getVisibility() == View.VISIBLE) {
            scanPanel.setVisibility(View.GONE);
            previewPanel.setVisibility(View.VISIBLE);
            resultPanel.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.confirm_save_changes));
            builder.setMessage(getString(R.string.unsaved_changes));
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int i) {
                    dialog.cancel();
                    // Yes closes the dialog and finishes the activity; No goes through
                    // ScannerCancelListener, which only closes the dialog, so the screen stays.
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.no), new ScannerCancelListener());

            builder.show();
        }
    }

    @Override
    public final void onPause() {
        // The camera is closed 200 ms later on the thread that called onPause, after super.onPause
        // has already returned, unless the activity has been resumed by then.
        Handler handler = new Handler();
        // Handler() with no arguments posts to the looper of the calling thread, which is the main
        // thread for lifecycle callbacks.
        handler.postDelayed(new Runnable() {
            public void run() {
                // The state is read when the runnable runs, not when it is posted: a resume 150 ms
                // after the pause leaves the camera open, while staying paused past 200 ms closes
                // it.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    cameraView.close();
                }
            }
        }, 200);

        super.onPause();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            // The final release of the camera view; this activity does not open it again after
            // this point.
            cameraView.destroy();
        }
    }

    /**
     * Static nested class, so the fragment manager can recreate it after a configuration change
     * without an outer Scanner_Activity instance; all its text and its request come from the
     * argument bundle.
     */
    public static class CameraPermissionDialog extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // getArguments() returns null unless setArguments was called, as onResume does, and
            // every read below depends on it.
            final Bundle arguments = getArguments();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(arguments.getInt("message"));
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String[] permissions = arguments.getStringArray("permissions");
                            // A missing permissions array is rejected with
                            // IllegalArgumentException rather than passed on to
                            // requestPermissions.
                            if (permissions == null) {
                                throw new IllegalArgumentException();
                            }
                            // The result goes to the hosting activity under the stored request
                            // code, which is 1 when the dialog comes from onResume.
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions, arguments.getInt("request_code"));
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel only shows the not-granted message; no request is made, and
                            // the camera stays closed until a later resume asks again.
                            Toast.makeText(getActivity(),
                                    arguments.getInt("not_granted_message"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
            return builder.create();
        }
    }


}
