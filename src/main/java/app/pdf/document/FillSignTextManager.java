package app.pdf.document;

import android.graphics.Typeface;
import android.widget.TextView;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * The text and colour state of the fill-and-sign tools of a PDFView: the colour new marks take,
 * and the text box being typed (its on-page view and its preview in the bottom bar).
 */
public final class FillSignTextManager {
    public final PDFView pdfView;
    public final TextEditor textEditor;
    private int color = 0xFF000000;

    public FillSignTextManager(PDFView pdfView) {
        this.pdfView = pdfView;
        this.textEditor = new TextEditor();
    }

    /** The colour the next mark (check, cross, dot) is drawn with. */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public TextEditor getTextEditor() {
        return textEditor;
    }

    /** The on-page text box takes the editor's current text settings. */
    public void updateTextBox() {
        TextView view = textEditor.getTextView();
        if (view != null) {
            view.setTextColor(textEditor.getTextColor());
            view.setTypeface(textEditor.getTypeface(), view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle());
            view.requestLayout();
        }
    }

    /** The handles around the text box are laid out again for its new size. */
    public void refreshHandles() {
        TextView view = textEditor.getTextView();
        if (view != null && view.getParent() instanceof android.view.View) {
            ((android.view.View) view.getParent()).requestLayout();
        }
        pdfView.invalidate();
    }

    /** The text being typed: colour, typeface and the views showing it. */
    public static final class TextEditor {
        private int textColor = 0xFF000000;
        private Typeface typeface = Typeface.DEFAULT;
        private TextView textView;
        private TextView previewTextView;

        public void setTextColor(int color) {
            textColor = color;
            if (textView != null) {
                textView.setTextColor(color);
            }
            if (previewTextView != null) {
                previewTextView.setTextColor(color);
            }
        }

        public int getTextColor() {
            return textColor;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public TextView getPreviewTextView() {
            return previewTextView;
        }

        public void setPreviewTextView(TextView previewTextView) {
            this.previewTextView = previewTextView;
        }

        public void refresh() {
            if (textView != null) {
                textView.invalidate();
            }
            if (previewTextView != null) {
                previewTextView.invalidate();
            }
        }
    }
}
