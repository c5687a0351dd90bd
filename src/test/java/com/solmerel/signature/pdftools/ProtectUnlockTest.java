/*
 * Drives the protect and unlock screens with Robolectric, using text PDFs from TestPdfs in a cache
 * subfolder, passed as file Uris. The protect tests type the password and its confirmation; one
 * runs the Worker, waits in nextStarted for the viewer and checks that the written copy needs the
 * password, and the other checks that a mismatch disables the button. The unlock tests start the
 * screen with path_image1 and fill its dialog. They then check either for the viewer intent or for
 * the toast that explains why nothing opened: a wrong password, a file that is not a PDF, or a
 * confirmation that differs from the password.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;
import com.solmerel.signature.NewUI.UnlockPdfActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Protect (the password typed twice, then the Worker) and unlock (the password removed), as the Tools screens start them. */
@RunWith(RobolectricTestRunner.class)
public class ProtectUnlockTest {
    /**
     * Set in setUp before each test from Robolectric's application for that test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** A PDF of the given pages (FileProvider keeps its roots a JVM, so a file Uri for each test's own folder). */
    private Uri pdf(String name, int pages, String password) throws Exception {
        // All inputs go in cache/picked; mkdirs changes nothing when the folder exists.
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        return Uri.fromFile(TestPdfs.textPdf(new File(dir, name), pages, password));
    }

    /** Lets the main looper and the Worker's thread run until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 300 rounds of 50 ms of looper time plus 20 ms of real sleep; it returns null if
        // nothing started, and viewerFile's assert then fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Asserts that the intent opens PDFViewActivity and turns its external_document_request_uri
     * into a File through the Uri's path, which names the file for file Uris.
     */
    private static File viewerFile(Intent viewer) {
        assertNotNull(viewer);
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        Uri uri = viewer.getParcelableExtra("external_document_request_uri");
        return new File(uri.getPath());
    }

    /**
     * Starts the screen with no extra and picks the file through its GET_CONTENT picker.
     */
    private ProtectPdfActivity protectScreenWith(Uri picked) throws Exception {
        ProtectPdfActivity activity = Robolectric.buildActivity(ProtectPdfActivity.class,
                new Intent(context, ProtectPdfActivity.class)).setup().get();
        activity.findViewById(R.id.activity_protect_pdf_relative_layout_2).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Runs anything the text change posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void protectWritesACopyThatOpensOnlyWithThePassword() throws Exception {
        // the host's side of WorkManager's start-up provider (WorkManager keeps one instance a JVM)
        WorkManager.initialize(context, new Configuration.Builder().build());
        // started by the select step, which hands the picked file on in path_image1
        Intent fromSelect = new Intent(context, ProtectPdfActivity.class).putExtra("path_image1", pdf("four.pdf", 4, null).toString());
        // Started with the file in path_image1, so no picker is involved.
        ProtectPdfActivity activity = Robolectric.buildActivity(ProtectPdfActivity.class, fromSelect).setup().get();
        // The name card shows the picked file's name without .pdf.
        assertEquals("four", ((TextView) activity.findViewById(R.id.name_card)).getText().toString());
        // The field ending in _2 takes the password and the other takes the confirmation, whose
        // layout shows the mismatch error.
        type(activity, R.id.activity_protect_pdf_text_input_edit_text_2, "abc123");
        type(activity, R.id.activity_protect_pdf_text_input_edit_text, "abc123");
        activity.findViewById(R.id.button).performClick();

        File out = viewerFile(nextStarted(activity));
        assertEquals("four.pdf", out.getName());    // a PDF, named as the picked file
        // Opening without a password must throw BadPasswordException; if it returns normally, the
        // test fails.
        try {
            new PdfReader(out.getAbsolutePath());
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        // With the password given as bytes, the copy opens and has all four pages.
        assertEquals(4, new PdfReader(out.getAbsolutePath(), "abc123".getBytes()).getNumberOfPages());
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        ProtectPdfActivity activity = protectScreenWith(pdf("four.pdf", 4, null));
        TextInputLayout confirm = activity.findViewById(R.id.activity_protect_pdf_text_input_layout);
        type(activity, R.id.activity_protect_pdf_text_input_edit_text_2, "abc123");
        type(activity, R.id.activity_protect_pdf_text_input_edit_text, "abc12");
        // A confirmation one character short keeps the button disabled and shows the mismatch
        // error on the confirmation field.
        assertFalse(activity.findViewById(R.id.button).isEnabled());
        assertEquals(activity.getString(R.string.password_does_not_match), String.valueOf(confirm.getError()));
        // A matching confirmation enables the button and sets the error to null.
        type(activity, R.id.activity_protect_pdf_text_input_edit_text, "abc123");
        assertTrue(activity.findViewById(R.id.button).isEnabled());
        assertNull(confirm.getError());
    }

    private UnlockPdfActivity unlockDialogFor(Uri picked, String password) {
        // The same text goes in both password fields.
        return unlockDialogFor(picked, password, password);
    }

    /**
     * Starts the unlock screen with the file in path_image1, opens the dialog from unlockCard,
     * fills the password and confirmation, confirms and idles once; it does not wait further, so
     * the outcome must already be there when it returns.
     */
    private UnlockPdfActivity unlockDialogFor(Uri picked, String password, String again) {
        Intent intent = new Intent(context, UnlockPdfActivity.class).putExtra("path_image1", picked.toString());
        UnlockPdfActivity activity = Robolectric.buildActivity(UnlockPdfActivity.class, intent).setup().get();
        activity.findViewById(R.id.unlockCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.et_password_again)).setText(again);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unlockWritesTheSamePagesWithoutThePassword() throws Exception {
        Uri locked = pdf("locked.pdf", 3, "abc123");
        UnlockPdfActivity activity = unlockDialogFor(locked, "abc123");
        // The viewer intent is read as soon as the dialog is confirmed.
        PdfReader unlocked = new PdfReader(viewerFile(shadowOf(activity).getNextStartedActivity()).getAbsolutePath());
        // The written file is no longer encrypted and keeps the three pages.
        assertFalse(unlocked.isEncrypted());
        assertEquals(3, unlocked.getNumberOfPages());
    }

    @Test
    public void unlockRefusesAWrongPassword() throws Exception {
        UnlockPdfActivity activity = unlockDialogFor(pdf("locked.pdf", 3, "abc123"), "wrong");
        // After a wrong password no activity starts, and the latest toast is wrong_password.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockTellsOfAFileThatIsNotAPdf() throws Exception {
        File broken = new File(context.getCacheDir(), "broken.pdf");
        // Plain text under a .pdf name, which the reader cannot parse.
        java.nio.file.Files.writeString(broken.toPath(), "Only some words.");
        UnlockPdfActivity activity = unlockDialogFor(Uri.fromFile(broken), "abc123");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockRefusesAConfirmationThatIsOnlyPartOfThePassword() throws Exception {
        // the right password, then only its first letters as the confirmation: nothing is unlocked, the mismatch is told
        UnlockPdfActivity activity = unlockDialogFor(pdf("locked.pdf", 3, "abc123"), "abc123", "abc");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.password_mismatched), ShadowToast.getTextOfLatestToast());
    }
}
