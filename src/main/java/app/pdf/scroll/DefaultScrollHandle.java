/*
 * A RelativeLayout drag handle that shows a page-number label and slides along a PDFView's scroll
 * axis. setupLayout has to run first: it sizes the handle, attaches it to the PDFView and stores
 * pdfView, which setPosition, onTouchEvent and myDestroyLayout then use. setScroll moves the
 * handle to a fraction of the view, and dragging calls setPositionOffset on the PDFView with the
 * matching fraction. Pending hides run through the shared handler and hideRunnable; setScroll and
 * a touch-down cancel them.
 */
package app.pdf.scroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.pdf.document.ScrollState;

import units.Dimensions;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

public final class DefaultScrollHandle extends RelativeLayout implements ScrollHandle
{
    public final Context context;
    /**
     * Kept in a field so that removeCallbacks can cancel exactly the hide that hideDelayed posted.
     */
    public final Runnable hideRunnable;
    public PDFView pdfView;
    /**
     * The scroll fraction multiplied by the handle's length along the axis; for example, 0.5 with
     * an 85 px handle gives 42.5.
     */
    public float relativePosition;
    public final TextView pageNumberText;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so hides run on that
     * thread.
     */
    public final Handler handler;
    /**
     * Distance from the finger to the handle's leading edge, recorded on touch-down.
     */
    public float touchOffset;
    
    public DefaultScrollHandle( final Context context ) {
        super(context);
        this.relativePosition= 0;
        this.handler= new Handler();
        this.hideRunnable= new Runnable() {
            @Override
            public void run() {
                DefaultScrollHandle.this.setVisibility( View.INVISIBLE );
            }
        };
        this.context= context;
        this.pageNumberText= new TextView( context );
        // This hides the handle but keeps its layout space.
        this.setVisibility( View.INVISIBLE );
        // This color is later replaced by the resource color in setupLayout.
        this.setTextColor( -16777216 );
        this.setTextSize( 16 );
    }
    
    /**
     * Places the handle so that the point at the same fraction along the handle sits under the
     * target. For example, with a 1000 px view, an 85 px handle and relativePosition 0, a target
     * of 500 gives y 500 and a new relativePosition of 500/1000*85 = 42.5. A second call with 500
     * gives y 457.5 and leaves relativePosition at 42.5.
     */
    private void setPosition( float relativePosition ) {
        if ( Float.isInfinite( relativePosition ) || Float.isNaN( relativePosition ) ) {
            return;
        }
        float viewSize;
        if ( this.pdfView.swipeVertical ) {
            viewSize= (float)this.pdfView.getHeight();
        }
        else {
            viewSize= (float)this.pdfView.getWidth();
        }
        // Moves the target back by the in-handle offset, then clamps it to between 0 and the view
        // size minus 40 dp.
        relativePosition -= this.relativePosition;
        if ( relativePosition < 0.0f ) {
            relativePosition= 0.0f;
        }
        else if ( relativePosition > viewSize - Dimensions.dpToPx( this.context, 40 ) ) {
            relativePosition= viewSize - Dimensions.dpToPx( this.context, 40 );
        }
        if ( this.pdfView.swipeVertical ) {
            this.setY( relativePosition );
        }
        else {
            this.setX( relativePosition );
        }
        float pdfViewSize;
        if ( this.pdfView.swipeVertical ) {
            relativePosition= this.getY() + this.relativePosition;
            viewSize= (float)this.getHeight();
            pdfViewSize= (float)this.pdfView.getHeight();
        }
        else {
            relativePosition= this.getX() + this.relativePosition;
            viewSize= (float)this.getWidth();
            pdfViewSize= (float)this.pdfView.getWidth();
        }
        // The fraction of the view reached, scaled to the handle's own length.
        this.relativePosition= relativePosition / pdfViewSize * viewSize;
        this.invalidate();
    }
    
    @Override
    public void show() {
        this.setVisibility( View.VISIBLE );
    }
    
    @Override
    public void hide() {
        this.setVisibility( View.INVISIBLE );
    }
    
    @Override
    public void hideDelayed() {
        // Hides the handle after one second unless the hide is cancelled first.
        this.handler.postDelayed(this.hideRunnable, 1000L );
    }
    
    @Override
    public void myDestroyLayout() {
        // Needs pdfView, which only setupLayout sets.
        this.pdfView.removeView( this );
    }
    
    @Override
    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public void setPageNum( final int pageNum, final int pageCount ) {
        final String value= String.valueOf( pageNum );
        if ( !this.pageNumberText.getText().equals( value ) ) {
            // The label reads, for example, "3 / 10".
            this.pageNumberText.setText( value + " / " + pageCount );
        }
    }
    
    @Override
    public boolean onTouchEvent( final MotionEvent motionEvent ) {
        // With no view, no pages, or a document that fits, the handle takes no drag and default
        // handling applies.
        if ( this.pdfView == null || this.pdfView.getPageCount() <= 0 || this.pdfView.documentFitsView() ) {
            return super.onTouchEvent( motionEvent );
        }
        switch ( motionEvent.getAction() ) {
            // These stop any fling, keep the handle
            // visible, and record the finger's offset from the handle edge so it doesn't jump.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                final ScrollState scrollState= this.pdfView.scrollState;
                scrollState.flinging= false;
                scrollState.scroller.forceFinished( true );
                this.handler.removeCallbacks( this.hideRunnable );
                if ( this.pdfView.swipeVertical ) {
                    this.touchOffset= motionEvent.getRawY() - this.getY();
                    break;
                }
                this.touchOffset= motionEvent.getRawX() - this.getX();
                break;
            }
            // These end the drag, schedule the hide and snap to a page.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                this.hideDelayed();
                this.pdfView.performPageSnap();
                return true;
            }
            // This falls through to the repositioning below.
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            default: {
                return super.onTouchEvent( motionEvent );
            }
        }
        // Touch-down reaches this block too, so the handle lines up under the finger at once.
        // Subtracting touchOffset keeps the grab point fixed.
        if ( this.pdfView.swipeVertical ) {
            this.setPosition( motionEvent.getRawY() - this.touchOffset + this.relativePosition );
            // Because relativePosition equals the fraction times the handle length, dividing by
            // that length gives the fraction back; for example, 42.5/85 = 0.5.
            this.pdfView.setPositionOffset(this.relativePosition / this.getHeight(), false );
        }
        else {
            this.setPosition( motionEvent.getRawX() - this.touchOffset + this.relativePosition );
            this.pdfView.setPositionOffset(this.relativePosition / this.getWidth(), false );
        }
        return true;
    }

    @Override
    public void setScroll( final float position ) {
        // A hidden handle is shown; a visible one has its pending hide cancelled, so it stays up
        // while scrolling goes on.
        if ( !this.isShowing() ) {
            this.setVisibility( View.VISIBLE );
        }
        else {
            this.handler.removeCallbacks( this.hideRunnable );
        }
        // Before setupLayout runs, pdfView is null, so the handle is only made visible and not
        // moved.
        if ( this.pdfView != null ) {
            float size;
            if ( this.pdfView.swipeVertical ) {
                size= (float)this.pdfView.getHeight();
            }
            else {
                size= (float)this.pdfView.getWidth();
            }
            // Turns the fraction into pixels along the scroll axis; for example, 0.25 of a 2000 px
            // view is 500.
            this.setPosition( size * position );
        }
    }
    
    public void setTextColor( final int textColor ) {
        this.pageNumberText.setTextColor( textColor );
    }
    
    public void setTextSize( final int size ) {
        // Size is in dp.
        this.pageNumberText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, (float)size );
    }
    
    @Override
    public void setupLayout( final PDFView pdfView ) {
        final boolean swipeVertical= pdfView.swipeVertical;
        final Context context= this.context;
        // A horizontal handle is 85 by 40 dp; a vertical one is 40 by 85 dp.
        int width= 85;
        int height;
        Drawable drawable;
        if ( !swipeVertical ) {
            drawable= ContextCompat.getDrawable( context, 2131231066 );
            height= 40;
        }
        else {
            drawable= ContextCompat.getDrawable( context, 2131231068 );
            height= 85;
            width= 40;
        }
        final int ruleBottom= 12;
        final int ruleRight= 11;
        this.setBackground( drawable );
        final LayoutParams layoutParams= new RelativeLayout.LayoutParams(Dimensions.dpToPx( context, width ), Dimensions.dpToPx( context, height ) );
        layoutParams.setMargins( 0, 0, 0, 0 );
        int rule;
        // RelativeLayout verb 12 is ALIGN_PARENT_BOTTOM and 11 is ALIGN_PARENT_RIGHT; the
        // one-argument addRule sets the verb to TRUE.
        if ( !pdfView.swipeVertical ) {
            rule= ruleBottom;
        }
        else {
            rule= ruleRight;
        }
        layoutParams.addRule(rule );
        pdfView.addView( this, layoutParams );
        // Rule 13 is CENTER_IN_PARENT, and -1 is RelativeLayout.TRUE.
        final RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
        layoutParams2.addRule( 13, -1 );
        this.pageNumberText.setTextColor( this.getResources().getColor( 2131100510 ) );
        this.addView( this.pageNumberText, layoutParams2 );
        if ( pdfView.swipeVertical ) {
            // The handle starts 150 px along the scroll axis.
            this.setY(150.0f );
        }
        else {
            this.setX(150.0f );
        }
        // pdfView is stored last, so setScroll calls made before this point skip positioning.
        this.pdfView= pdfView;
    }
}
