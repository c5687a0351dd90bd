/*
 * Menu dialog for the PDF viewer that turns a tapped menu item into an action on the owning viewer
 * activity. Disabled items do nothing. Checkable items only flip their check mark and leave the
 * menu open. Every other tap runs its action through the host and then closes the menu. Actions
 * that open another screen pass the current document as a string extra, picking its source in a
 * fixed order: the viewer's current URI, else the recent-file record for the activity's file id,
 * else the activity's source.
 */
package app.norvofen;

import app.pool.MultiTaskHolder;
import app.recent.RecentFile;
import app.pdf2.PdfOpener;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PdfViewHost;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.io.File;

public final class ToolMenuDialog extends ActivityDialog implements AdapterView.OnItemClickListener {
    /**
     * adapter supplies the MenuItem for a clicked position and must be set before any click
     * arrives.
     */
    public ToolMenuAdapter adapter;
    /**
     * When host is null, taps on enabled, non-checkable items just close the menu.
     */
    public PdfViewHost host;
    public androidx.appcompat.view.menu.MenuBuilder menuBuilder;
    public TextView titleView;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position indexes the adapter's own items, so the adapter and the list must stay in
        // step.
        MenuItem item = this.adapter.getItem(i);
        // A tap on a disabled item returns without dismissing, so the menu stays open.
        if (item.isEnabled()) {
            if (item.isCheckable()) {
                // Checkable items toggle in place and return early, skipping dismiss, so several
                // can be changed in one visit.
                item.setChecked(!item.isChecked());
                item.isEnabled();
                return;
            }
            PdfViewHost wrapper = this.host;
            if (wrapper != null) {
                int itemId;
                try {
                    itemId = item.getItemId();
                } catch (Exception e) {
                    dismiss();
                    return;
                }
                PDFViewActivity owner = wrapper.activity;
                // failures of a single action are ignored; the menu closes anyway
                switch (itemId) {
                    case R.id.crop_organize_option:
                        try {
                            Intent intent1 = new Intent(owner, CropOrganizePDFActivity.class);
                            // The static current URI wins when present; for example, with no
                            // current URI but a recent-file record, that record's URI is sent.
                            Uri uri = PDFViewActivity.getCurrentUri();
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            if (uri != null) {
                                // The extra is a URI string, not a file path; each tool case here
                                // sends the document under the same "path_image1" key.
                                intent1.putExtra("path_image1", uri.toString());
                            } else if (currentFile != null) {
                                intent1.putExtra("path_image1", currentFile.uri.toString());
                            } else {
                                intent1.putExtra("path_image1", owner.source.toString());
                            }
                            owner.startActivity(intent1);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.rotate_page:
                        try {
                            // Only the page the viewer is on is rotated.
                            owner.rotatePage(owner.currentPage);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.share_view_mode:
                        try {
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            Uri uri = PDFViewActivity.getCurrentUri();
                            if (uri != null) {
                                // The source order matches the tool cases, but the document is
                                // passed as a File built from the URI's path component, together
                                // with the viewer's display name.
                                PdfOpener.openDocument(owner, new File(uri.getPath()), owner.displayName);
                            } else if (currentFile == null) {
                                // getPath can return null for some URIs, and new File(null) throws
                                // NullPointerException, which the catch below absorbs.
                                PdfOpener.openDocument(owner, new File(owner.source.getPath()), owner.displayName);
                            } else {
                                PdfOpener.openDocument(owner, new File(currentFile.uri.getPath()), owner.displayName);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.compression_option:
                        try {
                            // Uses the same document lookup as the crop case, opening the
                            // compression screen.
                            Intent intent = new Intent(owner, CompressPDFActivity.class);
                            Uri uri = PDFViewActivity.getCurrentUri();
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            if (uri != null) {
                                intent.putExtra("path_image1", uri.toString());
                            } else if (currentFile != null) {
                                intent.putExtra("path_image1", currentFile.uri.toString());
                            } else {
                                intent.putExtra("path_image1", owner.source.toString());
                            }
                            owner.startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.merge_option:
                        try {
                            // Opens the merge screen, seeded with the current document found the
                            // same way.
                            Intent intent = new Intent(owner, MergePdfActivity.class);
                            Uri uri = PDFViewActivity.getCurrentUri();
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            if (uri != null) {
                                intent.putExtra("path_image1", uri.toString());
                            } else if (currentFile != null) {
                                intent.putExtra("path_image1", currentFile.uri.toString());
                            } else {
                                intent.putExtra("path_image1", owner.source.toString());
                            }
                            owner.startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.night_mode:
                        try {
                            PDFView pDFView = owner.pdfView;
                            // The flag flips from its current value and the view redraws at once,
                            // so a second tap restores the previous mode.
                            pDFView.setNightMode(!pDFView.nightMode);
                            pDFView.invalidate();
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.organize_option:
                        try {
                            // Opens the organize screen with the same document lookup and extra.
                            Intent intent = new Intent(owner, OrganizePDFActivity.class);
                            Uri uri = PDFViewActivity.getCurrentUri();
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            if (uri != null) {
                                intent.putExtra("path_image1", uri.toString());
                            } else if (currentFile != null) {
                                intent.putExtra("path_image1", currentFile.uri.toString());
                            } else {
                                intent.putExtra("path_image1", owner.source.toString());
                            }
                            owner.startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.reading_mode_option:
                        try {
                            // readingIndex is set to -1 first, so startReadingMode sees the same
                            // starting index whatever an earlier session left.
                            owner.readingIndex = -1;
                            owner.startReadingMode();
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.split_option:
                        try {
                            // Opens the split screen with the same document lookup and extra.
                            Intent intent = new Intent(owner, SplitPdfPagesActivity.class);
                            Uri uri = PDFViewActivity.getCurrentUri();
                            RecentFile currentFile = MultiTaskHolder.getInstance(owner).getFileById(owner.fileId);
                            if (uri != null) {
                                intent.putExtra("path_image1", uri.toString());
                            } else if (currentFile != null) {
                                intent.putExtra("path_image1", currentFile.uri.toString());
                            } else {
                                intent.putExtra("path_image1", owner.source.toString());
                            }
                            owner.startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    // Ids not listed here do nothing but still close the menu.
                    default:
                        break;
                }
            }
            // This is reached for every enabled, non-checkable item, even when an action threw or
            // host is null.
            dismiss();
        }
    }

    public ToolMenuDialog(PDFViewActivity activity, int themeResId) {
        super(activity, themeResId);
    }
}
