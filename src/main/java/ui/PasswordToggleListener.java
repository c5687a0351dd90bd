/*
 * Switches a password field between plain and masked input on each click and swaps the eye icon to
 * match. The state lives in a one-element boolean array that the creator also holds, so both sides
 * see each flip.
 */
package ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solmerel.signature.R;

public final class PasswordToggleListener implements View.OnClickListener {
  public final boolean[] visibleFlag;
  public final EditText passwordField;
  public final ImageView eyeIcon;

  public PasswordToggleListener(boolean[] visibleFlag, EditText passwordField, ImageView eyeIcon) {
    this.visibleFlag = visibleFlag;
    this.passwordField = passwordField;
    this.eyeIcon = eyeIcon;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    boolean[] flags = this.visibleFlag;
    // The flag is flipped on every call: true becomes false with plain text, and false becomes
    // true with masked text.
    if (flags[0]) {
      this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
      flags[0] = false;
    } else {
      flags[0] = true;
      this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    int resId;
    // The icon follows the new flag value, so masked input shows eye_on and plain input shows
    // eye_off.
    if (flags[0]) {
      resId = R.drawable.eye_on;
    } else {
      resId = R.drawable.eye_off;
    }
    this.eyeIcon.setImageResource(resId);
    EditText editText = this.passwordField;
    // Puts the cursor after the last character; a six-character entry leaves it at index 6.
    editText.setSelection(editText.getText().length());
  }
}
