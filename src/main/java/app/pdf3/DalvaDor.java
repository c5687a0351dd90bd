package app.pdf3;

import app.pdfcore.PdfDictionary;
import app.pdfcore.PdfKey;

/**
 * objects starts as an empty dictionary for each instance.
 */
public final class DalvaDor
{

    public DalvaDor()
    {
        objects = new PdfDictionary();
    }

    // Reads of the shared key constant; the values are not kept.
    static
    {
        PdfKey key0 = PdfKey.DEFAULT;
        PdfKey key1 = PdfKey.DEFAULT;
        PdfKey key2 = PdfKey.DEFAULT;
        PdfKey key3 = PdfKey.DEFAULT;
        PdfKey key4 = PdfKey.DEFAULT;
        PdfKey key5 = PdfKey.DEFAULT;
        PdfKey key6 = PdfKey.DEFAULT;
        PdfKey key7 = PdfKey.DEFAULT;
        PdfKey key8 = PdfKey.DEFAULT;
        PdfKey key9 = PdfKey.DEFAULT;
        PdfKey key10 = PdfKey.DEFAULT;
        PdfKey key11 = PdfKey.DEFAULT;
        PdfKey key12 = PdfKey.DEFAULT;
        PdfKey key13 = PdfKey.DEFAULT;
        PdfKey key14 = PdfKey.DEFAULT;
        PdfKey key15 = PdfKey.DEFAULT;
        PdfKey key16 = PdfKey.DEFAULT;
        PdfKey key17 = PdfKey.DEFAULT;
        PdfKey key18 = PdfKey.DEFAULT;
        PdfKey key19 = PdfKey.DEFAULT;
        PdfKey key20 = PdfKey.DEFAULT;
        PdfKey key21 = PdfKey.DEFAULT;
        PdfKey key22 = PdfKey.DEFAULT;
        PdfKey key23 = PdfKey.DEFAULT;
        PdfKey key24 = PdfKey.DEFAULT;
        PdfKey key25 = PdfKey.DEFAULT;
        PdfKey key26 = PdfKey.DEFAULT;
        PdfKey key27 = PdfKey.DEFAULT;
        PdfKey key28 = PdfKey.DEFAULT;
        PdfKey key29 = PdfKey.DEFAULT;
        PdfKey key30 = PdfKey.DEFAULT;
        PdfKey key31 = PdfKey.DEFAULT;
        PdfKey key32 = PdfKey.DEFAULT;
    }

    public final PdfDictionary objects;

}
