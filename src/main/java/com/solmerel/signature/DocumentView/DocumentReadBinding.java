/*
 * Holds the read screen's views, filled from the constructor's fourteen arguments. Six further
 * fields are second names for the same objects: textInput and searchInput are inputField,
 * inputLayout and searchLayout are bottomFrame, and the four icon fields back the search bar's
 * buttons. As a result, the go-to-page field and the search bar share one EditText and one frame.
 */
package com.solmerel.signature.DocumentView;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of DocumentReadActivity's layout, found by the activity itself. */
public final class DocumentReadBinding {
    public final FrameLayout root;
    public final RelativeLayout overlayLayout;
    public final FrameLayout rootContainer;
    public final FrameLayout contentFrame;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final FrameLayout bottomFrame;
    public final EditText inputField;
    // The go-to-page field and the frame it sits in, under the names the menu listeners use.
    public final EditText textInput;
    public final FrameLayout inputLayout;
    public final FrameLayout documentFrame;
    public final TextView pageNumberText;
    public final RelativeLayout loadingLayout;
    public final MaterialToolbar toolbar;
    // The search bar under the names its menu handler uses: the bar, its input, find next /
    // find previous, hide the keyboard (leftmost icon) and clear the text.
    public final FrameLayout searchLayout;
    public final EditText searchInput;
    public final ImageView hideKeyboardButton;
    public final ImageView clearTextButton;
    public final ImageView secondaryActionButton;
    public final ImageView primaryActionButton;

    /**
     * Takes every view already found; none is looked up or checked for null here.
     */
    public DocumentReadBinding(FrameLayout root, RelativeLayout overlayLayout, FrameLayout rootContainer, FrameLayout contentFrame,
                               ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
                               FrameLayout bottomFrame, EditText inputField, FrameLayout documentFrame, TextView pageNumberText,
                               RelativeLayout loadingLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.overlayLayout = overlayLayout;
        this.rootContainer = rootContainer;
        this.contentFrame = contentFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.bottomFrame = bottomFrame;
        this.inputField = inputField;
        // Same object as inputField: text typed for a page number is the search text too, and
        // clearing one clears the other.
        this.textInput = inputField;
        this.inputLayout = bottomFrame;
        this.documentFrame = documentFrame;
        this.pageNumberText = pageNumberText;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        // Same frame as inputLayout, so showing or hiding the search bar also shows or hides the
        // go-to-page field.
        this.searchLayout = bottomFrame;
        this.searchInput = inputField;
        // The four icons are reused in order: the first hides the keyboard, the second clears the
        // text, and the third and fourth are the two find buttons.
        this.hideKeyboardButton = firstIcon;
        this.clearTextButton = secondIcon;
        this.secondaryActionButton = thirdIcon;
        this.primaryActionButton = fourthIcon;
    }
}
