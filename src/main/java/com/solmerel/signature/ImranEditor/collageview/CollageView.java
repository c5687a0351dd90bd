/*
 * Hosts CardImageView children built from cardList and tracks which card is being handled.
 * layoutCards rebuilds the child views from the list, giving each card layout params, a lock state
 * and a multi-touch listener. Touching a card makes it the handled card, and a quick second tap
 * opens a card popup menu through the EditorView reached from the card touch listener.
 * setHandlingCardView moves the border from the previous handled card to the new one, and touches
 * on the layout itself hide the handled card's border.
 */
package com.solmerel.signature.ImranEditor.collageview;

import app.cardview.CardImageView;

import app.touch.OnMultiTouchListener;
import app.touch.ScaleDetector;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import popup.PopupBuilder;

import com.solmerel.signature.ImranEditor.views.CardMenuListener;
import com.solmerel.signature.ImranEditor.views.EditorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Layout that holds a list of card image views and handles touches on them.
 */
public class CollageView extends RelativeLayout {

    /**
     * Contain a list of {@link CardImageView}
     */
    public final ArrayList<CardImageView> cardList = new ArrayList<>();

    /**
     * Current handling CardImageView
     */
    public CardImageView handlingCardView;


    /**
     * When set, it must be an EditorView.CardTouchHandler, because the card listener casts it to
     * reach the editor view.
     */
    public OnCardTouchListener cardTouchListener;


    /**
     * When true, layoutCards locks every card it lays out.
     */
    public boolean fixedCollage = false;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new Random();
        // Lets simultaneous pointers be sent to different cards.
        setMotionEventSplittingEnabled(true);
        setMotionEventSplittingEnabled(true);
    }

    public final void layoutCards() {
        // Rebuilds from scratch, so repeated calls don't duplicate children; handlingCardView ends
        // as the last card in the list, or null when the list is empty.
        removeAllViews();
        handlingCardView = null;
        if (!cardList.isEmpty()) {
            for (CardImageView card : cardList) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                card.fitScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                                card.fitScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
                card.setShowBorder(false);
                handlingCardView = card;
                if (fixedCollage) {
                    card.setCardLock(true);
                }
                // Each card gets its own listener, with rotation, translation and scaling enabled
                // and scale kept between 0.5 and 10.
                card.setOnMultiTouchListener(new OnMultiTouchListener() {
                    {
                        rotateEnabled = true;
                        translateEnabled = true;
                        scaleEnabled = true;
                        // -1 means no pointer is tracked yet.
                        activePointerId = -1;
                        scaleDetector = new ScaleDetector(new OnMultiTouchListener.ScaleListener(this));
                        maxScale = 10.0F;
                        minScale = 0.5F;
                    }

                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        if (cardTouchListener != null) {
                            EditorView editorView = ((EditorView.CardTouchHandler) cardTouchListener).editorView;
                            // Touching any card clears the editor's handled sticker.
                            editorView.stickerView.setHandlingSticker(null);
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                // lastCardTouchTime lives in the editor and is shared by all
                                // cards. Example: with a 300 ms interval, a release 200 ms after
                                // the previous one opens the popup, even on a different card.
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // A quick second tap on a card opens its popup menu above it
                                if (uptimeMillis - editorView.lastCardTouchTime < editorView.doubleTapInterval) {
                                    int[] location = new int[2];
                                    v.getLocationOnScreen(location);
                                    PopupBuilder popup = new PopupBuilder();
                                    popup.context = editorView.getContext();
                                    popup.contentView = null;
                                    popup.layoutRes = 2131558786;
                                    popup.animationStyle = 2132017550;
                                    popup.focusable = true;
                                    popup.listener = new CardMenuListener(editorView);
                                    popup.createPopup();
                                    int x = location[0];
                                    // The popup goes at the card's screen x, one card height above
                                    // the card's top.
                                    int y = location[1] - v.getHeight();
                                    // Clears the dismissed flag and recreates the window if it is
                                    // missing, so showAtLocation has a window to show.
                                    if (popup.isDismissed) {
                                        popup.isDismissed = false;
                                    }
                                    if (popup.popupWindow == null) {
                                        popup.createPopup();
                                    }
                                    popup.anchorView = v;
                                    popup.x = x;
                                    popup.y = y;
                                    popup.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
                                }
                                // Stored on every release, whether or not the popup opened, so
                                // each further quick tap opens it again.
                                editorView.lastCardTouchTime = uptimeMillis;
                            }
                        }
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // The old handled card's border is hidden and the touched card becomes
                            // the handled card; its own border is not shown here.
                            int oldIndex = cardList.indexOf(handlingCardView);
                            handlingCardView = (CardImageView) v;
                            cardList.get(oldIndex).setShowBorder(false);
                        }
                        // The base listener applies the drag, rotation and scaling; returning true
                        // keeps the rest of the gesture coming to this card.
                        super.onTouch(v, event);
                        return true;
                    }
                });
                // Fit-screen cards are always locked and centered to fit, whatever fixedCollage
                // says.
                if (card.fitScreen) {
                    card.setCardLock(true);
                    card.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                addView(card, params);
            }
        }
    }

    /**
     * Get the  {@link CardImageView} currently handling.
     *
     * @return {@link CardImageView}
     */
    public CardImageView getHandlingCardView() {
        return handlingCardView;
    }

    /**
     * Get the list of {@link CardImageView}
     *
     * @return list of {@link CardImageView}
     */
    public List<CardImageView> getListCards() {
        // Returns the live list, not a copy; changes made through it appear on the next
        // layoutCards.
        return cardList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch on the layout itself only hides the border; the handled card stays selected.
        if (handlingCardView != null) {
            handlingCardView.setShowBorder(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Measurement is left entirely to RelativeLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFixedCollage(boolean b) {
        fixedCollage = b;
    }

    public void setHandlingCardView(CardImageView cardView) {
        // Reselecting the current card does nothing. Otherwise cardView must be non-null and the
        // previous handled card must be in cardList.
        if (cardView != this.handlingCardView) {
            int oldIndex = cardList.indexOf(this.handlingCardView);
            this.handlingCardView = cardView;
            this.handlingCardView.setShowBorder(true);

            cardList.get(oldIndex).setShowBorder(false);
        }
    }

    public void setOnCardTouchListener(OnCardTouchListener onCardTouchListener) {
        this.cardTouchListener = onCardTouchListener;
    }

    /**
     * Declares no methods; the card listener reaches the editor by casting to
     * EditorView.CardTouchHandler.
     */
    public interface OnCardTouchListener {
    }

}
