package app.pdf3;

import app.pdfcore.PdfWriterBase;

/**
 * version stays null until a caller assigns it.
 */
public final class VersionHolder
{

    public VersionHolder()
    {
    }

    public PdfWriterBase version;
}
