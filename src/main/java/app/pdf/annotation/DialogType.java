package app.pdf.annotation;

/** Which panel of the PDF viewer's edit toolbar is being shown or hidden. */
public enum DialogType {
    COMMENTS,
    FILL_AND_SIGN,
    FILL_AND_SING_SECONDARY,
    COLOR_PICKER_DIALOG
}
