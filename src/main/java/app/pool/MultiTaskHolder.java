/*
 * Bundles many unrelated callbacks and helpers behind one class. Each constructor stores a kind
 * code plus two untyped slots, data and pdfView, and each method casts those slots to the types
 * its matching constructor put there. Calling a method on an instance built by a different
 * constructor therefore fails with a ClassCastException. The recent-files methods share one lazily
 * created holder whose column array fixes the positions cursorToFile reads. The billing methods
 * feed the BillingLogger built by the Context constructor, and the work-name and work-tag
 * overrides wrap a Room database. Of the methods, only a and onSuccess branch on kind.
 */
package app.pool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase_Impl;

import com.solmerel.signature.Activities.Main_Activity;
import com.solmerel.signature.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.pdf.document.PdfAnnotationHelper;
import app.pdf.document.PdfSignatureOverlay;
import app.pdf2.ImageUtils;
import app.recent.RecentFile;
import app.recent.RecentFilesDbHelper;
import consent.ConsentCallbacks;
import edit.EditListener;
import pdf.annotation.PdfTextEditItem;
import pdf.annotation.TextLayoutStyle;
import source.SourceHolder;
import text.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import androidx.camera.core.G_2;
import androidx.camera.core.imagecapture.o_2;
import androidx.camera.core.imagecapture.u_2;
import androidx.camera.core.imagecapture.v_2;
import androidx.camera.core.imagecapture.w_2;
import androidx.camera.core.imagecapture.y_2;
import androidx.camera.core.impl.utils.m_2;
import androidx.camera.core.impl.utils.futures.c_2;

public final class MultiTaskHolder
    implements EditListener, Q1.s_2, com.bumptech.glide.load.ResourceEncoder, c_2, ResultCallback, Q1.i_2 {
    /**
     * Cached holder for initLicenseInfo, created on the first call while it is still null and
     * returned unchanged afterwards.
     */
    public static MultiTaskHolder licenseInstance;
    /**
     * Cached recent-files holder returned by getInstance; once set, the shown code never replaces
     * it.
     */
    public static MultiTaskHolder instance;
    /**
     * Tag set by each constructor (for example 0 billing, 6 recent files, 18 gradient stops); a
     * and onSuccess treat 3 specially and send every other value down their default path.
     */
    public final int kind;
    /**
     * Untyped slot whose content depends on the constructor; the recent-files methods keep the
     * column array here and the SQLiteDatabase in pdfView.
     */
    public Object data;
    public Object pdfView;

    // Plain constructor
    public MultiTaskHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Text-edit holder (kind 14): keeps the item in pdfView and a fresh empty Rect in data.
     */
    public MultiTaskHolder(PdfTextEditItem textItem) {
        this.kind = 14;
        this.pdfView = textItem;
        this.data = new Rect();
    }

    // Builds the iText version string, using the optional license key class when present
    public static MultiTaskHolder initLicenseInfo() {
        // data starts as the base version text and pdfView as null; the block below either
        // overwrites or extends them, depending on what the license lookup returns.
        if (licenseInstance == null) {
            licenseInstance = new MultiTaskHolder(9);
            licenseInstance.data = "iText\u00ae 5.5.10 ©2000-2015 iText Group NV";
            licenseInstance.pdfView = null;

            synchronized (licenseInstance) {
                try {
                    // The license class is loaded by reflection. If it is absent, the
                    // ClassNotFoundException lands in the catch and data gets the AGPL suffix. The
                    // same happens for any other reflection failure, a null or non-String[]
                    // result, or an array too short for an index that is read.
                    Class<?> licenseKeyClass = Class.forName("com.itextpdf.license.LicenseKey");
                    String[] licenseInfo = (String[]) licenseKeyClass.getMethod("getLicenseeInfo").invoke(licenseKeyClass.newInstance());

                    // A non-blank index 3 becomes the licensee label. When it is blank, pdfView
                    // becomes a trial label ending in index 5, or in "unauthorised" when index 5
                    // is null.
                    if (licenseInfo[3] != null && licenseInfo[3].trim().length() > 0) {
                        licenseInstance.pdfView = licenseInfo[3];
                    } else {
                        licenseInstance.pdfView = "Trial version ";
                        if (licenseInfo[5] == null) {
                            licenseInstance.pdfView = licenseInstance.pdfView + "unauthorised";
                        } else {
                            licenseInstance.pdfView = licenseInstance.pdfView + licenseInfo[5];
                        }
                    }

                    // A non-blank index 4 replaces the version text outright. Otherwise index 2,
                    // then index 0, is added in parentheses, followed by "; licensed version)" or
                    // by the trial label. Example: with index 3 blank, 5 null, 4 blank and 2 =
                    // "K", data becomes the base text plus " (K; Trial version unauthorised)".
                    if (licenseInfo[4] != null && licenseInfo[4].trim().length() > 0) {
                        licenseInstance.data = licenseInfo[4];
                    } else if (licenseInfo[2] != null && licenseInfo[2].trim().length() > 0) {
                        licenseInstance.data = licenseInstance.data + " (" + licenseInfo[2];
                        if (!((String) licenseInstance.pdfView).toLowerCase().startsWith("trial")) {
                            licenseInstance.data = licenseInstance.data + "; licensed version)";
                        } else {
                            licenseInstance.data = licenseInstance.data + "; " + (String) licenseInstance.pdfView + ")";
                        }
                    } else if (licenseInfo[0] != null && licenseInfo[0].trim().length() > 0) {
                        licenseInstance.data = licenseInstance.data + " (" + licenseInfo[0];
                        if (!((String) licenseInstance.pdfView).toLowerCase().startsWith("trial")) {
                            licenseInstance.data = licenseInstance.data + "; licensed version)";
                        } else {
                            licenseInstance.data = licenseInstance.data + "; " + (String) licenseInstance.pdfView + ")";
                        }
                    } else {
                        // With indexes 4, 2 and 0 all blank, this throw routes into the catch so
                        // the AGPL suffix is appended; pdfView keeps whatever label was set above.
                        throw new Exception();
                    }
                } catch (Exception exception) {
                    licenseInstance.data = licenseInstance.data + " (AGPL-version)";
                }
            }
        }
        return licenseInstance;
    }

    /**
     * Kind 5: data holds the source, and pdfView an empty Stack that popNumber and popFloat pop
     * from.
     */
    public MultiTaskHolder(SourceHolder source) {
        this.kind = 5;
        this.pdfView = new Stack<>();
        this.data = source;
    }

    /**
     * Room-backed holder for the work-name and work-tag overrides. Kind 11 builds the inserter
     * with argument 2 and any other kind with 0; the kind itself is stored as given.
     */
    public MultiTaskHolder(WorkDatabase_Impl db, int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.data = db;
                this.pdfView = new Q1.j_2(db, 2);
                return;
            default:
                this.data = db;
                this.pdfView = new Q1.j_2(db, 0);
                return;
        }
    }

    /**
     * Kind 7: keeps the banner container in data and the shimmer placeholder in pdfView.
     */
    public MultiTaskHolder(NativeBannerSmall nativeBannerSmall, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout) {
        this.kind = 7;
        this.data = frameLayout;
        this.pdfView = shimmerFrameLayout;
    }

/**
 * Billing holder (kind 0): data keeps the config stamped on every entry, and pdfView the
 * BillingLogger used by the three logBilling methods.
 */
public MultiTaskHolder(Context context, zzku billingConfig) {
    this.kind = 0;
    BillingLogger billingLogger = new BillingLogger();

    try {
        // Any failure while starting the transport runtime or creating the proto-encoded transport
        // only marks the logger as failed. The holder is still built, and later log calls just
        // print a skip message.
        TransportRuntime.initialize(context);
        billingLogger.transport =
            TransportRuntime.getInstance()
                .newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzlk.class, Encoding.of("proto"), entry -> ((zzlk) entry).zzh());
    } catch (Throwable t) {
        billingLogger.initFailed = true;
    }

    this.pdfView = billingLogger;
    this.data = billingConfig;
}

    /**
     * Stores data and then pdfView in argument order, the reverse of the three-argument
     * constructor below.
     */
    public MultiTaskHolder(int kind, Object data, Object pdfView, boolean flag) {
        this.kind = kind;
        this.data = data;
        this.pdfView = pdfView;
    }

    /**
     * Kind 13: pb is null-checked through the Kotlin intrinsic, while task is stored unchecked;
     * showDialog later reads both.
     */
    public MultiTaskHolder(com.permissionx.guolindev.request.PermissionBuilder pb, com.permissionx.guolindev.request.ChainTask task) {
        this.kind = 13;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "pb");
        this.data = pb;
        this.pdfView = task;
    }

/**
 * Removes editing chrome from every child of the editor view in data: clears each border frame's
 * background and hides each close icon. Children lacking either view are skipped for that step.
 * Requires data to hold a PhotoEditorView, as the kind 19 constructor sets.
 */
public void hideEditorDecorations() {
    int childCount = ((PhotoEditorView) this.data).getChildCount();
    for (int i = 0; i < childCount; i++) {
        View childAt = ((PhotoEditorView) this.data).getChildAt(i);
        FrameLayout borderFrame = (FrameLayout) childAt.findViewById(R.id.frmBorder);
        if (borderFrame != null) {
            borderFrame.setBackgroundResource(0);
        }
        ImageView imageView = (ImageView) childAt.findViewById(R.id.imgPhotoEditorClose);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}

    /**
     * The second argument goes to pdfView and the third to data, the opposite of the four-argument
     * constructor's order.
     */
    public MultiTaskHolder(int kind, Object pdfView, Object data) {
        this.kind = kind;
        this.data = data;
        this.pdfView = pdfView;
    }


    /**
     * Gradient stops (kind 18) from parallel lists: data gets the int values and pdfView the float
     * offsets, both sized by positions.
     */
    public MultiTaskHolder(ArrayList positions, ArrayList velocities) {
        this.kind = 18;


        int size = positions.size();
        int[] posArray = new int[size];
        float[] velArray = new float[size];
        this.data = posArray;
        this.pdfView = velArray;


        // Each element is unboxed, so a null, non-Integer or non-Float entry throws. A velocities
        // list shorter than positions throws IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            posArray[i] = (Integer) positions.get(i);
            velArray[i] = (Float) velocities.get(i);
        }
    }


    /**
     * Three values spread evenly: offsets 0, 0.5 and 1 in pdfView pair with data entries 0, 1 and
     * 2.
     */
    public MultiTaskHolder(int gradFraction1, int gradFraction2, int gradFraction3) {
        this.kind = 18;
        this.data = new int[] { gradFraction1, gradFraction2, gradFraction3 };
        this.pdfView = new float[] { 0, 0.5f, 1 };
    }


    /**
     * Two values at offsets 0 and 1.
     */
    public MultiTaskHolder(int gradFraction1, int gradFraction2) {
        this.kind = 18;
        this.data = new int[] { gradFraction1, gradFraction2 };
        this.pdfView = new float[] { 0, 1 };
    }

    // Shared instance backed by the recent files database
    public static MultiTaskHolder getInstance(Context context) {
        // Built once and cached, with data holding the column array and pdfView a writable
        // database. The array order is the contract that cursorToFile and hasUriChanged rely on:
        // index 0 id, 1 name, 4 uri, 5 last page, 7 original uri. Reordering it breaks every read.
        if (instance == null) {
            MultiTaskHolder holder = new MultiTaskHolder(6);
            String[] fileColumns = {
                    COLUMN_ID,
                    COLUMN_NAME,
                    COLUMN_SIZE,
                    COLUMN_LAST_VIEW,
                    COLUMN_URI,
                    COLUMN_LAST_PAGE_VIEW,
                    COLUMN_IS_PASSWORD_PROTECTED,
                    COLUMN_ORIGINAL_URI
            };
            holder.data = fileColumns;
            RecentFilesDbHelper dbHelper = new RecentFilesDbHelper(context);
            holder.pdfView = dbHelper.getWritableDatabase();
            instance = holder;
        }
        return instance;
    }

    // Builds a comma-separated string of column names
    public static String buildColumnList(String[] columns) {
        // Appends each name plus a comma, so {"_id", "_name"} becomes "_id,_name," before
        // StringHelper.slice(1, 0, ...) is applied. The slice result is what the queries use as
        // their column list; an empty array passes an empty string to slice.
        String columnString = "";
        for (int i = 0; i < columns.length; i++) {
            columnString += columns[i] + ",";
        }
        return StringHelper.slice(1, 0, columnString);
    }

    // Reads a recent file from the current cursor row
    public static RecentFile cursorToFile(Cursor cursor) {
        // Reads by column position, not by name, so the cursor must come from a query using the
        // getInstance column order. A null original uri stays null instead of being parsed.
        RecentFile recentFile = new RecentFile(0);
        recentFile.fileId = cursor.getInt(0);
        recentFile.name = cursor.getString(1);
        cursor.getLong(2);
        new Date(cursor.getLong(3));
        recentFile.uri = Uri.parse(cursor.getString(4));
        recentFile.lastPageView = cursor.getInt(5);
        if (cursor.getInt(6) != 0) {
            cursor.getInt(6);
        }
        String origUri = cursor.getString(7);
        recentFile.originalUri = origUri == null ? null : Uri.parse(origUri);
        return recentFile;
    }

    public static final String TABLE_FILES = "Files";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "_name";
    public static final String COLUMN_LAST_VIEW = "_last_view";
    public static final String COLUMN_URI = "_uri";
    public static final String COLUMN_LAST_PAGE_VIEW = "_last_page_view";
    public static final String COLUMN_ORIGINAL_URI = "_original_uri";
    public static final String COLUMN_SIZE = "_size";
    public static final String COLUMN_IS_PASSWORD_PROTECTED = "_is_password_protected";

    // Removes a recent file from storage and from the Files table
    public void removeFile(RecentFile recentFile) {
        // Try to remove the file itself (from storage)
        try {
            // A storage deletion error is reported to Crashlytics and does not stop the database
            // row from being deleted.
            File file = new File(recentFile.uri.toString());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.a().b(ex);
        }
        // The row is matched on its numeric id inside a transaction marked successful, so the
        // delete is committed when endTransaction runs.
        long fileId = recentFile.fileId;
        System.out.println("recentFile deleted with id: " + fileId);

        // Remove DB row
        ((SQLiteDatabase) pdfView).beginTransaction();
        ((SQLiteDatabase) pdfView).delete(TABLE_FILES, COLUMN_ID + " = " + fileId, null);
        ((SQLiteDatabase) pdfView).setTransactionSuccessful();
        ((SQLiteDatabase) pdfView).endTransaction();
    }


    public RecentFile getFileById(Integer id) {
        // Returns null for a null id or when no row matches. A failure while reading the row is
        // reported to Crashlytics and also yields null.
        if (id == null) return null;
        RecentFile recentFile = null;
        SQLiteDatabase db = (SQLiteDatabase) pdfView;
        Cursor cursor = db.query(
                TABLE_FILES, // table name
                (String[]) data, // columns to be selected
                COLUMN_ID + " = " + id, // where clause
                null, // where args
                null, null, null // group by, having, order by
        );
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    recentFile = cursorToFile(cursor);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.a().b(e);
            }
        }
        cursor.close();
        return recentFile;
    }


    /**
     * Failure callback. Kind 3 clears the task holder's current state only when it is still this
     * holder's state. Other kinds first check the flag g on the state in data and stop there if it
     * is set. Otherwise the error reaches the dispatcher's consumer, and then the same b.a call
     * that onSuccess makes runs.
     */
    @Override
    public void a(Throwable th) {
        switch (this.kind) {
            case 3:
                m_2.a();
                u_2 taskState = (u_2) this.data;
                w_2 taskHolder = (w_2) this.pdfView;
                u_2 state = taskHolder.a;
                // Identity comparison: the holder is cleared only when it still points at this
                // exact state object, and any other object is left in place.
                if (taskState == state) {
                    taskHolder.a = null;
                    return;
                }
                return;
            default:

                // Once g is set, the failure is ignored entirely, including the b.a call at the
                // end.
                if (((v_2) ((w2.d_2) this.data).b).g) {
                    return;
                }
                // The consumer always receives a G_2. One passed in is forwarded as is; anything
                // else is wrapped with the original as its cause.
                if (th instanceof G_2) {
                    o_2 dispatcher = ((y_2) this.pdfView).c;
                    G_2 captureException = (G_2) th;
                    m_2.a();
                    dispatcher.f.i.accept(captureException);
                } else {
                    Throwable thUnwrapped = th;

                    o_2 dispatcher2 = ((y_2) this.pdfView).c;
                    G_2 captureException2 = new G_2("Failed to submit capture request", thUnwrapped);
                    m_2.a();
                    dispatcher2.f.i.accept(captureException2);
                }

                ((y_2) this.pdfView).b.a();
                return;


        }
    }

    /**
     * Kind 3 ignores success. Every other kind runs the same b.a call that ends the failure path,
     * so both outcomes reach it.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 3:
                return;
            default:

                ((y_2) this.pdfView).b.a();
                return;


        }
    }

/**
 * Matches on the original uri and the name, both escaped with sqlEscapeString so quotes in them
 * stay literal. When several rows match, only the first is returned.
 */
public RecentFile getFileByUriAndName(String uri, String name) {
    String query = "SELECT "
            + buildColumnList((String[]) data)
            + " FROM "
            + TABLE_FILES
            + " WHERE "
            + COLUMN_ORIGINAL_URI
            + " = "
            + DatabaseUtils.sqlEscapeString(uri)
            + " AND "
            + COLUMN_NAME
            + " = "
            + DatabaseUtils.sqlEscapeString(name);

    SQLiteDatabase database = (SQLiteDatabase) pdfView;
    Cursor cursor = database.rawQuery(query, null);
    RecentFile recentFile = null;
    try {
        cursor.moveToFirst();
        recentFile = cursorToFile(cursor);
    } catch (Exception e) {
        // Ignore: returns null if cursor empty or error
    }
    cursor.close();
    return recentFile;
}

/**
 * Returns at most 250 entries, newest _last_view first. An empty table gives an empty list,
 * because isAfterLast is already true on an empty cursor.
 */
public ArrayList getRecentFiles() {
    ArrayList recentFilesList = new ArrayList<>();
    String query = "SELECT "
            + buildColumnList((String[]) data)
            + " FROM "
            + TABLE_FILES
            + " ORDER BY "
            + COLUMN_LAST_VIEW
            + " DESC"
            + " LIMIT "
            + String.valueOf(250);

    SQLiteDatabase database = (SQLiteDatabase) pdfView;
    Cursor cursor = database.rawQuery(query, null);
    cursor.moveToFirst();

    while (!cursor.isAfterLast()) {
        RecentFile recentFile = cursorToFile(cursor);
        recentFilesList.add(recentFile);
        cursor.moveToNext();
    }
    cursor.close();
    return recentFilesList;
}

    /**
     * Finds rows whose current uri equals the given one and compares columns 4 and 7 of the first.
     * Returns false only when such a row exists and both values are equal. No row or a null
     * current uri leaves the default true.
     */
    public boolean hasUriChanged(Uri uri) {
        String query = "SELECT "
                + buildColumnList((String[]) data)
                + " FROM "
                + TABLE_FILES
                + " WHERE "
                + COLUMN_URI
                + " = "
                + DatabaseUtils.sqlEscapeString(uri.toString());

        SQLiteDatabase database = (SQLiteDatabase) pdfView;
        Cursor cursor = database.rawQuery(query, null);
        boolean uriChanged = true;
        try {
            cursor.moveToFirst();
            String currentUri = cursor.getString(4);   // column 4 is uri
            String originalUri = cursor.getString(7);  // column 7 is originalUri
            uriChanged = !currentUri.equals(originalUri);
        } catch (Exception e) {
            // Ignore: if anything goes wrong, treat as uri changed
        }
        cursor.close();
        return uriChanged;
    }

    /**
     * Writes only the last-page column for the row with this id, inside a committed transaction;
     * an id with no row updates nothing.
     */
    public void updateLastPageView(int pageNumber, long fileId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_LAST_PAGE_VIEW, pageNumber);
        ((SQLiteDatabase) pdfView).beginTransaction();
        ((SQLiteDatabase) pdfView).update(TABLE_FILES, values, COLUMN_ID + " = " + fileId, null);
        ((SQLiteDatabase) pdfView).setTransactionSuccessful();
        ((SQLiteDatabase) pdfView).endTransaction();
    }

    /**
     * Shows ads only after the consent callbacks in data report ads as initialized; otherwise it
     * does nothing.
     */
    public void refreshMainActivity() {
        if (((ConsentCallbacks) this.data).adsInitialized.get()) {
            String str = Main_Activity.LOG_TAG;

            ((Main_Activity) this.pdfView).showAds();
        }
    }

    /**
     * Both pop from the Stack the SourceHolder constructor creates. An empty stack throws
     * EmptyStackException and a non-Number top throws ClassCastException; popFloat narrows through
     * floatValue.
     */
    public Number popNumber() {
        return (Number) ((Stack) this.pdfView).pop();
    }

    public float popFloat() {
        return ((Number) ((Stack) this.pdfView).pop()).floatValue();
    }

    /**
     * Saves the layout style as a new record first, because its returned id is the key the text in
     * data is then stored under. Afterwards the page is refreshed and the rectangle is applied to
     * it. pdfView must hold the signature overlay.
     */
    @Override
    public void onAnnotationChanged(RectF rectF, int pageIndex, TextLayoutStyle layoutStyle) {
        PdfSignatureOverlay overlay = (PdfSignatureOverlay) this.pdfView;
        PdfAnnotationHelper annotationHelper = overlay.pdfView.annotationHelper;
        long id =
            annotationHelper.store.insert(
                annotationHelper.documentId,
                layoutStyle.alignment,
                layoutStyle.lineSpacing,
                layoutStyle.spacingAfter,
                layoutStyle.spacingBefore,
                layoutStyle.maxLines,
                layoutStyle.fontColor,
                layoutStyle.fontColor,
                layoutStyle.fontName,
                layoutStyle.fontSize);

        PdfAnnotationHelper annotationHelper2 = overlay.pdfView.annotationHelper;
        String text = (String) this.data;
        annotationHelper2.store.updateText(id, annotationHelper2.documentId, text);

        PdfAnnotationHelper annotationHelper3 = overlay.pdfView.annotationHelper;
        int i = pageIndex;
        annotationHelper3.refreshPage(i);

        overlay.pdfView.applyPageRect(i, rectF);
    }

    /**
     * Reports cancellation with the maximum-signatures toast, using the overlay view's context.
     */
    @Override
    public void onCancelled() {
        ImageUtils.showToast(((PdfSignatureOverlay) this.pdfView).pdfView.getContext(), R.string.max_sig_added);
    }

    /**
     * Only message and positiveText are null-checked. negativeText and list are passed on
     * unchecked, together with true, to the permission builder's dialog for the stored chain task.
     */
    public void showDialog(String message, String positiveText, String negativeText, List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveText, "positiveText");

        ((com.permissionx.guolindev.request.PermissionBuilder) this.data).showHandlePermissionDialog((com.permissionx.guolindev.request.ChainTask) this.pdfView, true, list, message, positiveText, negativeText);
    }

    /**
     * Each logBilling method builds a fresh entry stamped with the config from data, adds one
     * payload and hands it to the BillingLogger; any error is logged and swallowed. Here a null
     * payload returns before anything is built.
     */
    public void logBillingPurchase(zzjz zzjzVar) {
        if (zzjzVar == null) return;
        try {
            zzli zzliVar = zzlk.zzc();
            zzliVar.zzo((zzku) this.data);
            zzliVar.zza(zzjzVar);
            ((BillingLogger) this.pdfView).logEvent((zzlk) zzliVar.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * No null guard here: the status goes to the builder as given.
     */
    public void logBillingStatus(zzlq zzlqVar) {
        try {
            zzli zzliVar = zzlk.zzc();
            zzliVar.zzo((zzku) this.data);
            zzliVar.zzp(zzlqVar);
            ((BillingLogger) this.pdfView).logEvent((zzlk) zzliVar.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    public void logBillingRequest(zzkd zzkdVar) {
        if (zzkdVar == null) return;
        try {
            zzli zzliVar = zzlk.zzc();
            zzliVar.zzo((zzku) this.data);
            zzliVar.zzm(zzkdVar);
            ((BillingLogger) this.pdfView).logEvent((zzlk) zzliVar.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * TRANSFORMED makes Glide encode the resource after transformations are applied.
     */
    @Override
    public com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options) {
        return com.bumptech.glide.load.EncodeStrategy.TRANSFORMED;
    }

    /**
     * Inserts the work name inside a Room transaction. The finally always ends it, so a throwing
     * insert rolls back instead of leaving the transaction open.
     */
    @Override
    public void f(androidx.work.impl.model.WorkName workName) {
        WorkDatabase_Impl db = (WorkDatabase_Impl) this.data;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((Q1.j_2) this.pdfView).f(workName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every name row for the spec id, duplicates included. A null id is bound as SQL NULL,
     * and since "= NULL" is never true this yields an empty list. The cursor is closed and the
     * query released in finally, even when reading fails.
     */
    @Override
    public ArrayList g(String workSpecId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase_Impl db = (WorkDatabase_Impl) this.data;
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Same as g but for tags, with DISTINCT so each tag appears once.
     */
    @Override
    public ArrayList d(String workSpecId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase_Impl db = (WorkDatabase_Impl) this.data;
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Same transactional pattern as f, applied to a work tag.
     */
    @Override
    public void b(androidx.work.impl.model.WorkTag workTag) {
        WorkDatabase_Impl db = (WorkDatabase_Impl) this.data;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((Q1.j_2) this.pdfView).f(workTag);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Expects a resource whose drawable is a BitmapDrawable; any other drawable throws
     * ClassCastException. The bitmap is rewrapped with the pool from data so that the encoder in
     * pdfView can write it to the file and report the result.
     */
    @Override
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((com.bumptech.glide.load.engine.Resource) obj).get()).getBitmap();
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.data;
        com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource = new com.bumptech.glide.load.resource.bitmap.BitmapResource(bitmap, bitmapPool);
        return ((com.bumptech.glide.load.resource.bitmap.BitmapEncoder) this.pdfView).encode(bitmapResource, file, options);
    }

    /**
     * Kind 19: the editor view must be non-null and becomes the target of hideEditorDecorations;
     * the view state goes to pdfView.
     */
    public MultiTaskHolder(PhotoEditorView photoEditorView, ja.burhanrashid52.photoeditor.PhotoEditorViewState viewState) {
        this.kind = 19;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoEditorView, "mPhotoEditorView");
        this.data = photoEditorView;
        this.pdfView = viewState;
    }

}
