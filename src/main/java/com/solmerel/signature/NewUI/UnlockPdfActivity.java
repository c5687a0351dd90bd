/*
 * Screen that lets the user pick a PDF, previews it, and opens it in the viewer, asking for a
 * password first when the file is protected. A file arrives either from the GetContent picker or
 * from the path_image or path_image1 intent extras. Each route stores fileUri, opens a read
 * descriptor into fileDescriptor, starts the preview and sets fileOpened. The unlock card then
 * either shows a password dialog handled by UnlockPdfListener or probes the descriptor with
 * PdfRenderer. If the probe fails it calls showPasswordDialog, which decrypts with PDFBox, saves
 * an unprotected copy and opens that copy.
 */
package com.solmerel.signature.NewUI;

import app.HostActivity;
import app.annotation.FitPolicy;
import app.files.FileUtils;
import app.pdf.tasks.UnlockPdfListener;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;

import listener.PageChangeListener;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;


import state.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.i2hammad.admanagekit.admob.BannerAdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class UnlockPdfActivity extends HostActivity {
    /**
     * Launcher for the system content picker. launch passes the MIME type filter, and the callback
     * receives the chosen URI, or null when the user backs out.
     */
    public final ActivityResultLauncher<String> pickDocumentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            Uri uri = result;
            // A null result means the picker was cancelled, and the activity then finishes.
            if (uri != null) {
                UnlockPdfActivity unlockPdfActivity = UnlockPdfActivity.this;
                unlockPdfActivity.fileUri = uri;
                String fileName = FileUtils.getFileName(unlockPdfActivity, uri);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) UnlockPdfActivity.this.findViewById(R.id.animationView);
                // Hiding the placeholder animation is best effort: a missing view only throws here
                // and does not stop the file from loading.
                try {
                    lottieAnimationView.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                try {
                    // The new descriptor goes through replaceFileDescriptor, so a descriptor from
                    // an earlier pick is closed instead of staying open.
                    ParcelFileDescriptor openedDescriptor = UnlockPdfActivity.this.getContentResolver().openFileDescriptor(UnlockPdfActivity.this.fileUri, "r");
                    UnlockPdfActivity.this.replaceFileDescriptor(openedDescriptor);
                    FileInputStream fileInputStream = new FileInputStream(UnlockPdfActivity.this.fileDescriptor.getFileDescriptor());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new DataInputStream(fileInputStream)));
                    // The preview loads from the URI itself, not from the descriptor opened above.
                    UnlockPdfActivity.this.showPdf(uri);
                    UnlockPdfActivity.this.emptyStateLayout.setVisibility(View.GONE);
                    UnlockPdfActivity.this.pdfView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) UnlockPdfActivity.this.findViewById(R.id.selectedFile);
                    // The file name is put on its own line in front of the label's existing text;
                    // for a.pdf over a label reading Selected, the result is a.pdf, a line break,
                    // then Selected.
                    StringBuilder sb = new StringBuilder();
                    sb.append(fileName);
                    sb.append("\n");
                    sb.append(textView.getText());
                    textView.setText(sb);
                    UnlockPdfActivity.this.unlockCard.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    // Setting fileOpened makes the unlock card show the password dialog instead of
                    // probing the file.
                    UnlockPdfActivity.this.fileOpened = true;
                    ((TextView) UnlockPdfActivity.this.findViewById(R.id.unlockTextview)).setText(UnlockPdfActivity.this.getString(R.string.unlock_pdf_file));
                } catch (SecurityException ignored) {
                    // When the provider refuses access, the empty state stays visible, but the
                    // unlock card is still shown.
                    UnlockPdfActivity.this.emptyStateLayout.setVisibility(View.VISIBLE);
                    UnlockPdfActivity.this.unlockCard.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException ignored) {
                }
            } else {
                UnlockPdfActivity.this.finish();
            }
        }
    });
    public CardView openFileCard;
    public PDFView pdfView;
    public RelativeLayout emptyStateLayout;
    public CardView unlockCard;
    /**
     * URI of the current PDF. The picker or the intent extras set it, and the unlock card and the
     * password dialog read it again, so it is null until a file has been chosen.
     */
    public Uri fileUri;
    /**
     * Random id for each activity instance, created in onCreate and passed to showPasswordDialog.
     */
    public String sessionId;
    /**
     * The single read descriptor the activity holds. replaceFileDescriptor closes the old one
     * before storing a new one, and onDestroy releases it.
     */
    public ParcelFileDescriptor fileDescriptor = null;
    /**
     * Boxed flag that becomes true once a file has been previewed; it decides which branch the
     * unlock card takes.
     */
    public Boolean fileOpened = false;

    /**
     * Closes the held descriptor unless it is the same object being stored, then stores the new
     * one; passing null only releases it. A close error is ignored because the old descriptor is
     * dropped either way.
     */
    private void replaceFileDescriptor(ParcelFileDescriptor descriptor) {
        if (this.fileDescriptor != null && this.fileDescriptor != descriptor) {
            try {
                this.fileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
        this.fileDescriptor = descriptor;
    }

    @Override
    public void onDestroy() {
        // Releasing the descriptor before the superclass teardown keeps the file handle from
        // outliving the activity.
        replaceFileDescriptor(null);
        super.onDestroy();
    }

    /**
     * Configures the viewer's load builder and starts loading: first page, swiping off, no
     * password, pages fitted to height, with antialiasing.
     */
    public void showPdf(Uri uri) {
        this.pdfView.setVisibility(View.VISIBLE);
        PDFView.PdfLoadBuilder builder = this.pdfView.fromUri(uri);
        builder.defaultPage = 0;
        builder.swipeEnabled = false;
        builder.password = null;
        builder.errorListener = null;
        builder.fitPolicy = FitPolicy.HEIGHT;
        // Each page change posts a task to the UI thread whose run method does nothing.
        builder.pageListener = new PageChangeListener() {
            @Override
            public final void onPageChanged(int page) {
                UnlockPdfActivity.this.runOnUiThread(new PageLoadedTask());
            }
        };
        builder.enableAntialiasing = true;
        builder.load();
    }

    /**
     * Asks for the document password. On OK it reopens fileUri, decrypts it with PDFBox, writes an
     * unprotected copy into the app's output folder and opens that copy in the viewer. A wrong
     * password shows this dialog again, so the user can retry as often as needed.
     */
    public void showPasswordDialog(final String sessionId, String message) {
        final EditText editText = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setTitle(getString(R.string.enter_password));
        builder.setMessage(message);
        builder.setView(editText);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnlockPdfActivity activity = UnlockPdfActivity.this;
                String enteredPassword = editText.getText().toString();
                try {
                    // A fresh descriptor is opened for each attempt and closed in the inner
                    // finally; the activity's held descriptor is not involved.
                    ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(activity.fileUri, "r");
                    FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());
                    try {
                        // Keeping PDFBox in main memory only means no scratch files are created,
                        // and the entered text is the password used to decrypt.
                        PDDocument pdfDocument = PDDocument.load(stream, enteredPassword, MemoryUsageSetting.setupMainMemoryOnly());
                        COSDictionary trailer = pdfDocument.getDocument().getTrailer();
                        // An encrypted file carries an encryption dictionary in its trailer
                        if (trailer != null && trailer.getDictionaryObject(COSName.ENCRYPT) instanceof COSDictionary) {
                            // Marking all security for removal makes save write the document
                            // without encryption, which is what makes the copy unlocked.
                            pdfDocument.setAllSecurityToBeRemoved(true);
                        }
                        String fileName = FileUtils.getFileName(activity, activity.fileUri);
                        MyApplication.getInstance();
                        // The copy goes to the app's output directory under the source file's own
                        // name, so unlocking the same file again overwrites the earlier copy.
                        String folderPath = MyApplication.getOutputDirectory(activity) + "/";
                        Log.e("TAG", "onClick: is Here " + fileName);
                        File folder = new File(folderPath);
                        // mkdir creates only the final directory level, so the parent of the
                        // output directory must already exist.
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                        File outputFile = new File(folder, fileName);
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        pdfDocument.save(outputFile);
                        pdfDocument.close();
                        // The saved file is shared through the app's FileProvider, whose authority
                        // is the package name plus .provider, so the viewer receives a content URI
                        // instead of a raw path.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", outputFile);
                        Log.e("TAG", "onClick: file is here " + uri);
                        // Cleared before the viewer starts, in the same way as in the unlock
                        // card's direct-open path.
                        AppState.viewerFlag = false;
                        Intent intent = new Intent(activity, PDFViewActivity.class);
                        intent.putExtra("external_document_request_uri", uri);
                        activity.startActivity(intent);
                    } catch (InvalidPasswordException e) {
                        // PDFBox reports a wrong password with this exception, and the dialog
                        // reopens with a fixed string resource as its message.
                        activity.showPasswordDialog(sessionId, activity.getString(2131952259));
                    } catch (Exception e) {
                        // Other failures, such as a damaged file or a write error, are logged and
                        // shown in a short toast with the exception text.
                        Log.e("TAG", "onClick: unable to save file", e);
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    } finally {
                        // Closing in finally releases the descriptor after success, a wrong
                        // password and an error alike.
                        descriptor.close();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DismissDialogListener());
        builder.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_unlock_pdf_file);
        this.openFileCard = (CardView) findViewById(R.id.openFileCard);
        this.unlockCard = (CardView) findViewById(R.id.unlockCard);
        this.emptyStateLayout = (RelativeLayout) findViewById(R.id.emptyStateLayout);
        this.pdfView = (PDFView) findViewById(R.id.pdfView);
        // A new random id for this instance; every password dialog receives it.
        this.sessionId = UUID.randomUUID().toString();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((BannerAdView) findViewById(R.id.bottom_banner_container_view)).a(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(Integer.MIN_VALUE);
        // Tapping the open card sets the application's activityStarted flag, then launches the
        // picker filtered to the PDF MIME type.
        this.openFileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.instance.activityTracker.activityStarted = true;
                UnlockPdfActivity.this.pickDocumentLauncher.launch(UnlockPdfActivity.this.getString(R.string.mime_type_pdf));
            }
        });
        // Two intent extras can preselect a file. path_image is a filesystem path turned into a
        // file URI, and path_image1 is a URI string parsed as is. path_image wins when both are
        // present, even when it is empty, and then nothing is loaded.
        String imagePath = getIntent().getStringExtra("path_image");
        String imagePath1 = getIntent().getStringExtra("path_image1");
        if (imagePath != null) {
            if (!imagePath.isEmpty()) {
                Uri uri = Uri.fromFile(new File(imagePath));
                if (uri != null) {
                    this.fileUri = uri;
                    String fileName = FileUtils.getFileName(this, uri);
                    ((LottieAnimationView) findViewById(R.id.animationView)).setVisibility(View.GONE);
                    try {
                        // Assigned directly rather than through replaceFileDescriptor, because in
                        // onCreate no earlier descriptor can exist to close.
                        this.fileDescriptor = getContentResolver().openFileDescriptor(this.fileUri, "r");
                        FileInputStream fileInputStream = new FileInputStream(this.fileDescriptor.getFileDescriptor());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new DataInputStream(fileInputStream)));
                        showPdf(uri);
                        this.emptyStateLayout.setVisibility(View.GONE);
                        this.pdfView.setVisibility(View.VISIBLE);
                        TextView textView = (TextView) findViewById(R.id.selectedFile);
                        StringBuilder sb = new StringBuilder();
                        sb.append(fileName);
                        sb.append("\n");
                        sb.append(textView.getText());
                        textView.setText(sb);
                        this.unlockCard.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        this.fileOpened = true;
                        ((TextView) findViewById(R.id.unlockTextview)).setText(R.string.unlock_pdf_file);
                    } catch (SecurityException ignored) {
                        this.emptyStateLayout.setVisibility(View.VISIBLE);
                        this.unlockCard.setVisibility(View.VISIBLE);
                    } catch (FileNotFoundException e) {
                        // A missing file leaves the empty state showing.
                        this.emptyStateLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (imagePath1 != null && !imagePath1.isEmpty()) {
            // Uri.parse accepts content and file URI strings alike; the resolver call below
            // decides whether the URI can actually be opened.
            Uri uri = Uri.parse(imagePath1);
            if (uri != null) {
                this.fileUri = uri;
                String fileName = FileUtils.getFileName(this, uri);
                ((LottieAnimationView) findViewById(R.id.animationView)).setVisibility(View.GONE);
                try {
                    this.fileDescriptor = getContentResolver().openFileDescriptor(this.fileUri, "r");
                    FileInputStream fileInputStream = new FileInputStream(this.fileDescriptor.getFileDescriptor());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new DataInputStream(fileInputStream)));
                    showPdf(uri);
                    this.emptyStateLayout.setVisibility(View.GONE);
                    this.pdfView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) findViewById(R.id.selectedFile);
                    StringBuilder sb = new StringBuilder();
                    sb.append(fileName);
                    sb.append("\n");
                    sb.append(textView.getText());
                    textView.setText(sb);
                    this.unlockCard.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    this.fileOpened = true;
                    ((TextView) findViewById(R.id.unlockTextview)).setText(getString(R.string.unlock_pdf_file));
                } catch (SecurityException ignored) {
                    // Same handling as the path_image branch: a refused provider leaves the empty
                    // state showing, with the unlock card visible.
                    this.emptyStateLayout.setVisibility(View.VISIBLE);
                    this.unlockCard.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException ignored) {
                }
            }
        }
        // A tap on the unlock card follows one of two paths, depending on fileOpened.
        this.unlockCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UnlockPdfActivity.this.fileOpened.booleanValue()) {
                    EditText editText = new EditText(UnlockPdfActivity.this);
                    // With a previewed file, a dialog built from the password_dialog layout
                    // collects the password, and UnlockPdfListener receives the activity and that
                    // layout to handle OK.
                    final View dialogView = LayoutInflater.from(UnlockPdfActivity.this).inflate(R.layout.password_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnlockPdfActivity.this);
                    final String title = UnlockPdfActivity.this.getString(R.string.removepsdtit);
                    builder.setTitle(title);
                    builder.setMessage(UnlockPdfActivity.this.getString(R.string.entrempsd));
                    builder.setView(dialogView);
                    builder.setPositiveButton(UnlockPdfActivity.this.getString(R.string.ok), new UnlockPdfListener(UnlockPdfActivity.this, dialogView));
                    builder.setNegativeButton(UnlockPdfActivity.this.getString(R.string.no), new DismissDialogListener());
                    builder.show();
                    return;
                }
                // Without a previewed file, the card tries to open fileUri again. The select-file
                // toast appears only if that open succeeds. A null fileUri or an open error is
                // swallowed and leaves any earlier descriptor in place.
                try {
                    ParcelFileDescriptor openedDescriptor = UnlockPdfActivity.this.getContentResolver().openFileDescriptor(UnlockPdfActivity.this.fileUri, "r");
                    UnlockPdfActivity.this.replaceFileDescriptor(openedDescriptor);
                    FileInputStream fileInputStream = new FileInputStream(UnlockPdfActivity.this.fileDescriptor.getFileDescriptor());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new DataInputStream(fileInputStream)));
                    Toast.makeText(UnlockPdfActivity.this, UnlockPdfActivity.this.getString(R.string.select_file), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // When a descriptor is held, PdfRenderer serves as a probe. If it can read the
                // page count, the file is not protected and goes straight to the viewer; otherwise
                // the password dialog is shown.
                if (UnlockPdfActivity.this.fileDescriptor != null) {
                    try {
                        // PdfRenderer fails on a password-protected file
                        PdfRenderer renderer = new PdfRenderer(UnlockPdfActivity.this.fileDescriptor);
                        renderer.getPageCount();
                        renderer.close();
                        // PdfRenderer owns the descriptor and closes it in close, so clearing the
                        // field keeps replaceFileDescriptor and onDestroy from closing it a second
                        // time.
                        UnlockPdfActivity.this.fileDescriptor = null;
                        AppState.viewerFlag = false;
                        Intent intent = new Intent(UnlockPdfActivity.this, PDFViewActivity.class);
                        intent.putExtra("external_document_request_uri", UnlockPdfActivity.this.fileUri);
                        UnlockPdfActivity.this.startActivity(intent);
                    } catch (SecurityException e) {
                        UnlockPdfActivity.this.showPasswordDialog(UnlockPdfActivity.this.sessionId, UnlockPdfActivity.this.getString(R.string.unable_to_decrypt_file));
                    } catch (IOException e) {
                        UnlockPdfActivity.this.showPasswordDialog(UnlockPdfActivity.this.sessionId, UnlockPdfActivity.this.getString(R.string.unable_to_decrypt_file));
                    }
                }
            }
        });
    }
}
