package text.layout;

import pdf.CropPageSelection;

public final class FontSettings {

    public CropPageSelection font;
    public float fontSize;
    /**
     * TextRenderer reads this as the vertical step between wrapped lines.
     */
    public float maxWidth;
}
