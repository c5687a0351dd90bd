/*
 * Groups the PDF editor screen's views under one set of fields for two different layout shapes,
 * without using data binding. Each constructor takes its layout's concrete view types and stores
 * them in fields typed as View, ViewGroup or LinearLayout, which are broad enough to fit both
 * shapes. Code that reads the fields works with either layout as long as it calls only methods of
 * those wider types.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;

public final class PdfEditorBinding2 {
    public final ViewGroup topContainer;
    public final LinearLayout optionsLayout;
    public final ViewGroup leftContainer;
    public final ViewGroup rightContainer;
    public final View firstOption;
    public final View secondOption;
    public final PDFView pdfView;
    public final View thirdOption;
    public final ViewGroup toolbarGroup;
    public final TextView titleView;

    public PdfEditorBinding2(
            RelativeLayout root,
            LinearLayout options,
            LinearLayout left,
            LinearLayout right,
            LinearLayout first,
            PhotoView second,
            PDFView pdfView,
            LottieAnimationView third,
            TabLayout toolbar,
            EditText title
    ) {
        // In this shape the top container is a RelativeLayout, the toolbar group a TabLayout and
        // the title an editable EditText; the three options are a LinearLayout, a PhotoView and a
        // LottieAnimationView.
        this.topContainer = root;
        this.optionsLayout = options;
        this.leftContainer = left;
        this.rightContainer = right;
        this.firstOption = first;
        this.secondOption = second;
        this.pdfView = pdfView;
        this.thirdOption = third;
        this.toolbarGroup = toolbar;
        this.titleView = title;
    }

    public PdfEditorBinding2(
            RelativeLayout outerLayout,
            FrameLayout root,
            FrameLayout left,
            CardView right,
            MaterialRadioButton first,
            LinearLayout options,
            MaterialRadioButton second,
            PDFView pdfView,
            MaterialRadioButton third,
            MaterialToolbar toolbar,
            TextView title
    ) {
        // Here the same fields receive a FrameLayout, a CardView for the right container, a
        // MaterialToolbar and a plain TextView; all three options are MaterialRadioButtons.
        this.topContainer = root;
        this.leftContainer = left;
        this.rightContainer = right;
        this.firstOption = first;
        this.optionsLayout = options;
        this.secondOption = second;
        this.pdfView = pdfView;
        this.thirdOption = third;
        this.toolbarGroup = toolbar;
        this.titleView = title;
    }
}
