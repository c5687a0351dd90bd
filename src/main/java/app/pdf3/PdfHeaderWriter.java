/*
 * Writes the "%PDF-" header line of a PDF and tracks the requested version. Before the header is
 * written, setVersion picks the version that writeHeader prints. After writeHeader has run, later
 * requests only raise highestVersion, the highest version name asked for. Version codes are the
 * characters '2' to '7' for 1.2 to 1.7, and any other character is treated as '4'.
 */
package app.pdf3;

import com.lowagie.text.DocWriter;

import com.lowagie.text.pdf.OutputStreamCounter;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;

import java.io.IOException;

public final class PdfHeaderWriter
{
    public PdfHeaderWriter()
    {
        headerWritten = false;
        compact = false;
        // The default character '4' produces a "%PDF-1.4" header.
        version = '4';
        highestVersion = null;
        pendingVersion = '4';
    }

    public final void setVersion(char c)
    {
        // Recorded on every call, both before and after the header is written.
        pendingVersion = c;
        if(headerWritten || compact)
        {
            PdfName key;
            switch(c)
            {
            case 51: // '3'
                key = PdfWriter.PDF_VERSION_1_3;
                break;

            case 52: // '4'
                key = PdfWriter.PDF_VERSION_1_4;
                break;

            case 53: // '5'
                key = PdfWriter.PDF_VERSION_1_5;
                break;

            case 54: // '6'
                key = PdfWriter.PDF_VERSION_1_6;
                break;

            case 50: // '2'
                key = PdfWriter.PDF_VERSION_1_2;
                break;

            case 55: // '7'
                key = PdfWriter.PDF_VERSION_1_7;
                break;

            default:
                key = PdfWriter.PDF_VERSION_1_4;
                break;
            }
            // Names compare by their characters, so "/1.6" sorts after "/1.5". Asking for '6' and
            // then '5' leaves highestVersion at 1.6.
            if(highestVersion == null || highestVersion.compareTo(key) < 0)
                highestVersion = key;
        } else
        {
            // This is the only place version changes, so calls made after writeHeader cannot alter
            // a header already written.
            version = c;
            return;
        }
    }

    public final void writeHeader(OutputStreamCounter pdfoutputstream) throws IOException
    {
        // In compact mode only a newline is written, and headerWritten stays false.
        if(compact)
        {
            pdfoutputstream.write(HEADER_PARTS[0]);
            return;
        }
        pdfoutputstream.write(HEADER_PARTS[1]);
        PdfObject obj;
        switch(version)
        {
        case 51: // '3'
            obj = PdfWriter.PDF_VERSION_1_3;
            break;

        case 52: // '4'
            obj = PdfWriter.PDF_VERSION_1_4;
            break;

        case 53: // '5'
            obj = PdfWriter.PDF_VERSION_1_5;
            break;

        case 54: // '6'
            obj = PdfWriter.PDF_VERSION_1_6;
            break;

        case 50: // '2'
            obj = PdfWriter.PDF_VERSION_1_2;
            break;

        case 55: // '7'
            obj = PdfWriter.PDF_VERSION_1_7;
            break;

        default:
            obj = PdfWriter.PDF_VERSION_1_4;
            break;
        }
        // A version name's toString starts with '/', as in "/1.4"; substring(1) drops the slash so
        // "1.4" is printed.
        pdfoutputstream.write(DocWriter.getISOBytes(obj.toString().substring(1)));
        // Ends the version line and adds a second comment line of non-ASCII characters.
        pdfoutputstream.write(HEADER_PARTS[2]);
        // Set last, so if a write throws, later setVersion calls still change version.
        headerWritten = true;
    }

    public static final byte HEADER_PARTS[][] = {
        DocWriter.getISOBytes("\n"), DocWriter.getISOBytes("%PDF-"), DocWriter.getISOBytes("\n%\u00e2\u00e3\u00cf\u00d3\n")
    };
    public final boolean compact;
    public boolean headerWritten;
    public PdfName highestVersion;
    public char pendingVersion;
    public char version;

}
