/*
 * Operations a PDFView scroll indicator provides: attach with setupLayout, move with setScroll,
 * label with setPageNum, show, hide, and remove with myDestroyLayout.
 */
package app.pdf.scroll;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

public interface ScrollHandle
{
    void hide();
    
    void hideDelayed();
    
    boolean isShowing();
    
    void myDestroyLayout();
    
    void setPageNum( final int pageNum, final int pageCount );
    
    void setScroll( final float position );
    
    void setupLayout( final PDFView pdfView );
    
    void show();
}
