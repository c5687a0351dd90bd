/*
 * Abstract data-binding base for a PDF editor screen holding linear layouts, an icon, a frame, a
 * PDF viewer and a text field. Subclasses pass the views in, and the constructor stores them and
 * reports zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

public abstract class PdfEditorBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG;

  public final LinearLayout mainContainer;
  
  public final ImageView iconImage;
  
  public final FrameLayout frameContainer;
  
  public final LinearLayout secondaryContainer;
  
  public final PDFView pdfView;
  
  public final LinearLayout toolbarLayout;
  
  public final LinearLayout bottomLayout;
  
  public final EditText searchInput;
  
  /**
   * Layout arguments are stored by position rather than by parameter name. The first goes to
   * mainContainer, the fourth to secondaryContainer, the sixth to toolbarLayout and the seventh to
   * bottomLayout.
   */
  public PdfEditorBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout bottomLayout, ImageView iconImage, FrameLayout frameContainer, LinearLayout mainContainer, PDFView pdfView, LinearLayout secondaryContainer, LinearLayout toolbarLayout, EditText searchInput) {
    super(bindingComponent, root, 0);
    this.mainContainer = bottomLayout;
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
    this.secondaryContainer = mainContainer;
    this.pdfView = pdfView;
    this.toolbarLayout = secondaryContainer;
    this.bottomLayout = toolbarLayout;
    this.searchInput = searchInput;
  }
  
  static {
    DEFAULT_FLAG = 0;
  }
}
