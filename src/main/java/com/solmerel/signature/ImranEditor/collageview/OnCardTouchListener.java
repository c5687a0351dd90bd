package com.solmerel.signature.ImranEditor.collageview;

/**
 * Told that a card of the collage was touched (the editor view implements it).
 */
public interface OnCardTouchListener {
}
