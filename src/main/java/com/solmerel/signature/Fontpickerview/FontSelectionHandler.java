/*
 * Listener that the picker gives its adapter: it scrolls the strip so the chosen font and its
 * neighbour in the direction of travel are visible, then records the index.
 */
package com.solmerel.signature.Fontpickerview;

public final class FontSelectionHandler implements FontPicker_View.FontPickerListener {
    public final FontPicker_View pickerView;

    public FontSelectionHandler(FontPicker_View pickerView) {
        this.pickerView = pickerView;
    }

    public final void selectFont(int index, String fontPath) {
        // Scroll towards the selected font, keeping its neighbour in view.
        if (pickerView.selectedIndex < index) {
            // Take a strip of 10 fonts. Moving right from 2 to 5 scrolls to 6, while picking the
            // last font, 9, scrolls to 9. Moving left or picking the same index again, from 5 to 3
            // scrolls to 2, and 0 scrolls to 0.
            if (index < pickerView.fontsPathList.size() - 1) {
                pickerView.fontsRecyclerView.scrollToPosition(index + 1);
            } else {
                pickerView.fontsRecyclerView.scrollToPosition(index);
            }
        } else if (index > 0) {
            pickerView.fontsRecyclerView.scrollToPosition(index - 1);
        } else {
            pickerView.fontsRecyclerView.scrollToPosition(index);
        }
        // Forward the selection to the registered listener.
        if (pickerView.fontPickerListener instanceof FontSelectionHandler
                && ((FontSelectionHandler) pickerView.fontPickerListener).pickerView != pickerView) {
            ((FontSelectionHandler)pickerView.fontPickerListener).selectFont(index, fontPath);
        }
        pickerView.selectedIndex = index;
    }


}
