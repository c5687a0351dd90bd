/*
 * Keys feed onDigit, which appends to typed and redraws the dots; a full entry is then either
 * compared with passcode or held in firstEntry until the confirming second entry arrives. The
 * title's text colour is shared state: applyState sets it, and updateDots reads it back to stroke
 * and fill every dot, so the title and the dots always change colour together. The static helpers
 * take the view as an argument, so the animation listeners can reset the pad, recolour it or shake
 * the dots from outside.
 */
package com.solmerel.signature.PasswordLib;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmerel.signature.Password.PasscodeListener;
import com.solmerel.signature.R;

import java.util.function.Consumer;

/**
 * A PIN pad: dots for the digits typed, a keypad and a fingerprint key. In mode 1 it checks the
 * typed PIN against passcode (success and failure are animated by SuccessAnimationListener and
 * FailureAnimationListener); in mode 0 it asks for a new PIN twice and hands it to onPasscodeSet.
 */
public class PasscodeView extends FrameLayout {

    /** What a PIN pad's host implements. */
    public interface PasscodeViewListener {
    }

    public static final int MODE_SET = 0;
    public static final int MODE_CHECK = 1;
    public static final int PIN_LENGTH = 4;
    /**
     * Indexed by the digit itself, so key(context, n) reads KEY_IDS[n] and the array must stay in
     * order from 0 to 9.
     */
    private static final int[] KEY_IDS = {
            R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
            R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9
    };

    public int keyboardType;
    /**
     * The PIN that mode 1 compares against; in mode 0 it is overwritten once the two entries
     * match.
     */
    public String passcode = "";
    public int mode = MODE_SET;
    public boolean checkFailures = true;
    public PasscodeListener listener;
    public Consumer<String> onPasscodeSet;
    public int idleState = Color.DKGRAY;
    public int successState = 0xFF2E7D32;
    public int failureState = 0xFFC62828;
    public String titleDefault = "Enter PIN";
    public String confirmText = "Confirm PIN";
    public String successText = "Unlocked";
    public String failureText = "Wrong PIN";
    public final TextView titleText;
    public final ImageView lockIcon;
    public final ImageView successIcon;
    public final LinearLayout dotsContainer;
    public final View shakeTarget;
    public final TextView forgotPinView;
    private final View fingerprintKey;
    /**
     * Digits typed so far; onDigit and delete change it, and clearPasscode empties it.
     */
    private final StringBuilder typed = new StringBuilder();
    /**
     * Null until the first full entry in mode 0; it holds that entry until the second one, then
     * goes back to null whether the two match or not.
     */
    private String firstEntry;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout icons = new FrameLayout(context);
        lockIcon = new ImageView(context);
        lockIcon.setImageResource(android.R.drawable.ic_lock_lock);
        successIcon = new ImageView(context);
        successIcon.setImageResource(android.R.drawable.checkbox_on_background);
        // The success icon starts transparent and at zero scale, so only the lock icon shows at
        // first.
        successIcon.setAlpha(0f);
        successIcon.setScaleX(0f);
        successIcon.setScaleY(0f);
        icons.addView(lockIcon);
        icons.addView(successIcon);
        column.addView(icons);

        titleText = new TextView(context);
        titleText.setText(titleDefault);
        titleText.setGravity(Gravity.CENTER);
        column.addView(titleText);

        dotsContainer = new LinearLayout(context);
        dotsContainer.setGravity(Gravity.CENTER);
        // A dot 14 dp wide in pixels, e.g. 28 px at density 2.0, with 14 px side margins and 28 px
        // top and bottom margins.
        int dot = Math.round(14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            View d = new View(context);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dot, dot);
            p.setMargins(dot / 2, dot, dot / 2, dot);
            dotsContainer.addView(d, p);
        }
        column.addView(dotsContainer);
        shakeTarget = dotsContainer;

        // With three columns, the order of addView sets the grid: 1 to 9 fill three rows, then
        // fingerprint, 0 and delete form the last row.
        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        for (int n = 1; n <= 9; n++) {
            keypad.addView(key(context, n));
        }
        Button fingerprint = new Button(context);
        fingerprint.setId(R.id.passcode_key_fingerprint);
        fingerprint.setText("\u2732");
        fingerprintKey = fingerprint;
        keypad.addView(fingerprint);
        keypad.addView(key(context, 0));
        Button delete = new Button(context);
        delete.setId(R.id.passcode_key_delete);
        delete.setText("\u232B");
        delete.setOnClickListener(v -> {
            // Nothing happens on an empty entry.
            if (typed.length() > 0) {
                typed.setLength(typed.length() - 1);
                updateDots();
            }
        });
        keypad.addView(delete);
        column.addView(keypad);

        forgotPinView = new TextView(context);
        forgotPinView.setId(R.id.forget_pin_button);
        forgotPinView.setText("Forgot PIN?");
        forgotPinView.setGravity(Gravity.CENTER);
        column.addView(forgotPinView);

        // Runs last because it needs titleText and the dots; it also draws the first, empty dots.
        applyState(this, idleState);
    }

    private Button key(Context context, int digit) {
        Button button = new Button(context);
        button.setId(KEY_IDS[digit]);
        button.setText(String.valueOf(digit));
        button.setOnClickListener(v -> onDigit(digit));
        return button;
    }

    public String getTyped() {
        return typed.toString();
    }

    public void setOnClickFingerPrintVisibilty(int visibility) {
        fingerprintKey.setVisibility(visibility);
    }

    public void setOnClickFingerPrintListener(View.OnClickListener l) {
        fingerprintKey.setOnClickListener(l);
    }

    /**
     * In mode 1 the entry is as long as the stored passcode, e.g. "123456" gives 6; otherwise, or
     * with an empty passcode, it is PIN_LENGTH.
     */
    private int length() {
        return mode == MODE_CHECK && passcode != null && !passcode.isEmpty() ? passcode.length() : PIN_LENGTH;
    }

    /** A digit key was pressed. */
    public void onDigit(int digit) {
        // Once the entry is full, more digits are ignored until typed is cleared.
        if (typed.length() >= length()) {
            return;
        }
        typed.append(digit);
        updateDots();
        if (typed.length() < length()) {
            return;
        }
        String entry = typed.toString();
        // The 100 ms alpha animation on the dots only carries the outcome listener; typed stays
        // full here, so the pad takes no more digits until it is cleared.
        if (mode == MODE_CHECK) {
            Animator.AnimatorListener outcome = entry.equals(passcode)
                    ? new SuccessAnimationListener(this) : new FailureAnimationListener(this);
            dotsContainer.animate().alpha(1f).setDuration(100).setListener(outcome).start();
        } else if (firstEntry == null) {
            firstEntry = entry;
            typed.setLength(0);
            updateDots();
            titleText.setText(confirmText);
        } else if (firstEntry.equals(entry)) {
            passcode = entry;
            firstEntry = null;
            typed.setLength(0);
            updateDots();
            titleText.setText(successText);
            if (onPasscodeSet != null) {
                onPasscodeSet.accept(entry);
            }
        } else {
            // Mismatch: both entries are dropped, so the user starts again from the first one.
            firstEntry = null;
            typed.setLength(0);
            updateDots();
            titleText.setText(failureText);
            createShakeAnimator(shakeTarget).start();
        }
    }

    private void updateDots() {
        // Each dot gets a fresh oval; with typed "12", dots 0 and 1 are filled and the rest are
        // outlined only.
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setStroke(3, titleText.getCurrentTextColor());
            if (i < typed.length()) {
                d.setColor(titleText.getCurrentTextColor());
            }
            dotsContainer.getChildAt(i).setBackground(d);
        }
    }

    /** Colours the title and dots for a state (idle, success or failure colour). */
    public static void applyState(PasscodeView view, int state) {
        view.titleText.setTextColor(state);
        view.updateDots();
    }

    /** Empties the typed PIN and shows the empty dots again. */
    public static void clearPasscode(PasscodeView view) {
        view.typed.setLength(0);
        view.dotsContainer.setVisibility(View.VISIBLE);
        view.titleText.setText(view.titleDefault);
        view.updateDots();
    }

    public static Animator createShakeAnimator(View target) {
        // Pixel offsets that shrink from 25 to 6 and end at 0, so the target ends back in place
        // after 500 ms.
        ObjectAnimator shake = ObjectAnimator.ofFloat(target, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        shake.setDuration(500);
        return shake;
    }
}
