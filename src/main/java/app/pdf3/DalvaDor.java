/*
 * Holds one PdfDictionary, named objects, which each new instance creates empty.
 */
package app.pdf3;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

public final class DalvaDor
{

    public DalvaDor()
    {
        objects = new PdfDictionary();
    }

    // Reads of the shared key constant; the values are not kept.
    static
    {
        PdfName key0 = PdfName.DEFAULT;
        PdfName key1 = PdfName.DEFAULT;
        PdfName key2 = PdfName.DEFAULT;
        PdfName key3 = PdfName.DEFAULT;
        PdfName key4 = PdfName.DEFAULT;
        PdfName key5 = PdfName.DEFAULT;
        PdfName key6 = PdfName.DEFAULT;
        PdfName key7 = PdfName.DEFAULT;
        PdfName key8 = PdfName.DEFAULT;
        PdfName key9 = PdfName.DEFAULT;
        PdfName key10 = PdfName.DEFAULT;
        PdfName key11 = PdfName.DEFAULT;
        PdfName key12 = PdfName.DEFAULT;
        PdfName key13 = PdfName.DEFAULT;
        PdfName key14 = PdfName.DEFAULT;
        PdfName key15 = PdfName.DEFAULT;
        PdfName key16 = PdfName.DEFAULT;
        PdfName key17 = PdfName.DEFAULT;
        PdfName key18 = PdfName.DEFAULT;
        PdfName key19 = PdfName.DEFAULT;
        PdfName key20 = PdfName.DEFAULT;
        PdfName key21 = PdfName.DEFAULT;
        PdfName key22 = PdfName.DEFAULT;
        PdfName key23 = PdfName.DEFAULT;
        PdfName key24 = PdfName.DEFAULT;
        PdfName key25 = PdfName.DEFAULT;
        PdfName key26 = PdfName.DEFAULT;
        PdfName key27 = PdfName.DEFAULT;
        PdfName key28 = PdfName.DEFAULT;
        PdfName key29 = PdfName.DEFAULT;
        PdfName key30 = PdfName.DEFAULT;
        PdfName key31 = PdfName.DEFAULT;
        PdfName key32 = PdfName.DEFAULT;
    }

    /**
     * The reference is final, but entries can still be added to and removed from the dictionary.
     */
    public final PdfDictionary objects;

}
