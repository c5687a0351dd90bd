/*
 * Carries the fourteen views of one screen as final public fields, filled by either of two
 * constructors that accept different widget classes in a different parameter order. The first
 * takes mostly frame layouts and image views. The second takes a ConstraintLayout, a PDFView, a
 * Button, Material text-input widgets and a toolbar. Where the two constructors pass different
 * classes, the field is typed as View or ViewGroup, so callers must cast before using
 * widget-specific methods. Nothing here finds views; callers look each one up and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewGroup firstContainer;
    @NonNull
    public final ViewGroup secondContainer;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    /**
     * Gets an ImageView from the first constructor and a TextInputLayout from the second.
     */
    @NonNull
    public final View inputLayout;
    @NonNull
    public final View inputField;
    /**
     * Holds a FrameLayout or a PDFView, depending on which constructor was used.
     */
    @NonNull
    public final ViewGroup pdfView;
    @NonNull
    public final EditText editText;
    /**
     * Holds a FrameLayout or a Button, depending on which constructor was used.
     */
    @NonNull
    public final View footerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores each argument unchanged; the NonNull annotations are not checked at run time, so a
     * null passed here ends up in its field.
     */
    public ActivityViewBinding(@NonNull FrameLayout contentFrame, @NonNull RelativeLayout rootLayout, @NonNull FrameLayout firstContainer,
            @NonNull FrameLayout secondContainer, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView inputLayout, @NonNull ImageView inputField, @NonNull FrameLayout pdfView,
            @NonNull EditText editText, @NonNull FrameLayout footerView, @NonNull TextView titleView,
            @NonNull RelativeLayout secondLayout, @NonNull MaterialToolbar toolbar) {
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.pdfView = pdfView;
        this.editText = editText;
        this.footerView = footerView;
        this.titleView = titleView;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
    }

    /**
     * Differs from the first constructor by its parameter types, starting with a RelativeLayout
     * instead of a FrameLayout; the EditText field accepts the TextInputEditText because that
     * class extends EditText.
     */
    public ActivityViewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView firstImage, @NonNull FrameLayout contentFrame,
            @NonNull ConstraintLayout firstContainer, @NonNull RelativeLayout secondLayout,
            @NonNull RelativeLayout secondContainer, @NonNull PDFView pdfView, @NonNull Button footerView,
            @NonNull ImageView secondImage, @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText inputField, @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleView, @NonNull TextInputEditText editText) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.contentFrame = contentFrame;
        this.firstContainer = firstContainer;
        this.secondLayout = secondLayout;
        this.secondContainer = secondContainer;
        this.pdfView = pdfView;
        this.footerView = footerView;
        this.secondImage = secondImage;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.editText = editText;
    }

}
