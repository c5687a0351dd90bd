package app.conversion;

import android.view.View;
import android.widget.CheckBox;

/**
 * The calendar/text-input toggle of a date picker dialog (ClickDispatcher kind 7): the confirm
 * button, the toggle, the input mode and the date selection. Field and method names are the ones
 * the dispatcher uses.
 */
public class DatePickerToggle {
    /** Whether a complete date is chosen. */
    public static class Selection {
        public boolean complete;

        public boolean isComplete() {
            return complete;
        }
    }

    // Confirm button, enabled only for a complete selection.
    public View confirmButton;
    // The mode toggle (checked = text input).
    public CheckBox toggleButton;
    // 0 = calendar, 1 = text input.
    public int inputMode;
    public final Selection selection = new Selection();
    // Shows the picker for the current mode.
    public Runnable showPicker = () -> { };

    public Selection getSelection() {
        return selection;
    }

    /** The toggle's description follows the mode it switches to. */
    public void updateToggleDescription(CheckBox toggle) {
        if (toggle != null) {
            toggle.setContentDescription(inputMode == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
        }
    }

    /** Shows the picker fragment for the current mode. */
    public void startPicker() {
        showPicker.run();
    }
}
