package editbar;

import android.view.View;
import android.widget.ImageView;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

/**
 * The fill-and-sign bar under the PDF editor: the colour preview, the tool views whose ids tell
 * which tool is selected, and the editor screen whose PDF view the choices apply to.
 */
public final class FillSignBottomBar {
    /** Id of the tool view picked last; -1 before any pick. */
    public static int lastSelectedId = -1;

    public final PDFViewActivity editor;
    public ImageView colorPreview;
    public View currencySign;
    public View crown;
    public View privacyButton;
    public View txt;
    public View date;

    public FillSignBottomBar(PDFViewActivity editor) {
        this.editor = editor;
    }
}
