package app.pdf3;

import app.pdfutil.PdfEncoding;

import app.pdfcore.PdfOutputStream;
import app.pdfcore.PdfWriterBase;
import app.pdfcore.PdfKey;
import app.pdfcore.PdfObject;

public final class PdfHeaderWriter
{
    public PdfHeaderWriter()
    {
        headerWritten = false;
        compact = false;
        version = '4';
        highestVersion = null;
        // pendingVersion always records the last request, whatever state the header is in.
        pendingVersion = '4';
    }

    /**
     * Until the header is written, the request replaces the header version. After that it can only
     * raise highestVersion and never lower it. Unknown characters map to 1.4.
     */
    public final void setVersion(char c)
    {
        pendingVersion = c;
        if(headerWritten || compact)
        {
            PdfKey key;
            switch(c)
            {
            case 51: // '3'
                key = PdfWriterBase.PDF_1_3;
                break;

            case 52: // '4'
                key = PdfWriterBase.PDF_1_4;
                break;

            case 53: // '5'
                key = PdfWriterBase.PDF_1_5;
                break;

            case 54: // '6'
                key = PdfWriterBase.PDF_1_6;
                break;

            case 50: // '2'
                key = PdfWriterBase.PDF_1_2;
                break;

            case 55: // '7'
                key = PdfWriterBase.PDF_1_7;
                break;

            default:
                key = PdfWriterBase.PDF_1_4;
                break;
            }
            if(highestVersion == null || highestVersion.compareTo(key) < 0)
                highestVersion = key;
        } else
        {
            version = c;
            return;
        }
    }

    public final void writeHeader(PdfOutputStream pdfoutputstream)
    {
        // The compact form writes only a newline and no version.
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
            obj = PdfWriterBase.PDF_1_3;
            break;

        case 52: // '4'
            obj = PdfWriterBase.PDF_1_4;
            break;

        case 53: // '5'
            obj = PdfWriterBase.PDF_1_5;
            break;

        case 54: // '6'
            obj = PdfWriterBase.PDF_1_6;
            break;

        case 50: // '2'
            obj = PdfWriterBase.PDF_1_2;
            break;

        case 55: // '7'
            obj = PdfWriterBase.PDF_1_7;
            break;

        default:
            obj = PdfWriterBase.PDF_1_4;
            break;
        }
        // This drops the first character of the key's string form and writes the rest after
        // "%PDF-".
        pdfoutputstream.write(PdfEncoding.toBytes(obj.toString().substring(1)));
        // After a newline, this comment line holds four characters above 127, which the PDF
        // convention uses to mark the file as binary.
        pdfoutputstream.write(HEADER_PARTS[2]);
        // From here on, setVersion no longer changes the written header.
        headerWritten = true;
    }

    public static final byte HEADER_PARTS[][] = {
        PdfEncoding.toBytes("\n"), PdfEncoding.toBytes("%PDF-"), PdfEncoding.toBytes("\n%\u00e2\u00e3\u00cf\u00d3\n")
    };
    public final boolean compact;
    public boolean headerWritten;
    public PdfKey highestVersion;
    public char pendingVersion;
    public char version;

}
