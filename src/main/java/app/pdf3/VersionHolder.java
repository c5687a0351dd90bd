/*
 * Holds a mutable PdfWriter reference that starts null.
 */
package app.pdf3;

import com.lowagie.text.pdf.PdfWriter;

public final class VersionHolder
{

    public VersionHolder()
    {
    }

    public PdfWriter version;
}
