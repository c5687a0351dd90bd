/*
 * Inflates activity_pdf_to_images and looks up each of its views once, so the PDF-to-images screen
 * reaches them through fields instead of repeated findViewById calls. Each quality icon is exposed
 * under two names, and the page count label falls back to a detached view when the layout lacks
 * it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/** View binding of PdfToImagesActivity (layout activity_pdf_to_images). */
public final class PdfToImagesBinding {
    /**
     * The root of the inflated layout. getRoot hands it to the screen, and every other field is
     * found inside it.
     */
    public final View root;
    public final PDFView pdfView;
    // Empty state with the "choose a PDF" area, and the content shown once a PDF is open.
    public final View emptyLayout;
    public final View clickableLayout;
    public final View contentLayout;
    public final TextView fileNameText;
    public final View iconButton;
    public final View actionButton;
    // Output choice: pages as pictures, or the pictures inside the pages.
    public final RelativeLayout firstChoiceLayout;
    public final RelativeLayout secondChoiceLayout;
    public final RadioButton radioButtonPageToJpg;
    public final RadioButton radioButtonExtractImages;
    // Quality choice: first high, second low, third normal.
    public final View layoutQualityOptions;
    public final LinearLayout firstOptionLayout;
    public final LinearLayout secondOptionLayout;
    public final LinearLayout thirdOptionLayout;
    public final ImageView firstOptionIcon;
    public final ImageView secondOptionIcon;
    public final ImageView thirdOptionIcon;
    public final ImageView imageViewLowQuality;
    public final ImageView imageViewNormalQuality;
    public final ImageView imageViewHighQuality;
    public final RecyclerView imagesRecyclerView;
    // "N pages" label of the open PDF (a detached view when the layout has none).
    public final TextView pageCountText;

    private PdfToImagesBinding(View root) {
        this.root = root;
        // Each lookup searches the whole inflated tree. An id that is absent from the layout
        // leaves its field null, and pageCountText is the only field given a fallback.
        pdfView = root.findViewById(R.id.pdfView);
        emptyLayout = root.findViewById(R.id.empty_layout);
        clickableLayout = root.findViewById(R.id.clickable_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        fileNameText = root.findViewById(R.id.file_name_text);
        iconButton = root.findViewById(R.id.icon_button);
        actionButton = root.findViewById(R.id.action_button);
        firstChoiceLayout = root.findViewById(R.id.first_choice_layout);
        secondChoiceLayout = root.findViewById(R.id.second_choice_layout);
        radioButtonPageToJpg = root.findViewById(R.id.radio_button_page_to_jpg);
        radioButtonExtractImages = root.findViewById(R.id.radio_button_extract_images);
        layoutQualityOptions = root.findViewById(R.id.layout_quality_options);
        firstOptionLayout = root.findViewById(R.id.first_option_layout);
        secondOptionLayout = root.findViewById(R.id.second_option_layout);
        thirdOptionLayout = root.findViewById(R.id.third_option_layout);
        firstOptionIcon = root.findViewById(R.id.first_option_icon);
        secondOptionIcon = root.findViewById(R.id.second_option_icon);
        thirdOptionIcon = root.findViewById(R.id.third_option_icon);
        // imageViewHighQuality and firstOptionIcon are the same ImageView, and so are the other
        // two pairs. A change made through either name shows on the same icon.
        imageViewHighQuality = firstOptionIcon;
        imageViewLowQuality = secondOptionIcon;
        imageViewNormalQuality = thirdOptionIcon;
        imagesRecyclerView = root.findViewById(R.id.images_recycler_view);
        TextView countView = root.findViewById(R.id.pageCountText);
        // The fallback TextView is attached to no window, so text set on it is never visible.
        // Callers can still set its text without a null check.
        pageCountText = countView != null ? countView : new TextView(root.getContext());
    }

    public static PdfToImagesBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so it is returned
        // detached. The root's layout_ attributes are ignored, because there is no parent to build
        // layout params from.
        return new PdfToImagesBinding(inflater.inflate(R.layout.activity_pdf_to_images, null, false));
    }

    public View getRoot() {
        return root;
    }
}
