package com.solmerel.signature.pdftools;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

/** The PDFs the tool tests start from: A4 pages that say "page n", with a password if one is given. */
final class TestPdfs {
    private TestPdfs() {}

    static File textPdf(File file, int pages, String password) throws Exception {
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (int i = 1; i <= pages; i++) {
            if (i > 1) document.newPage();
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return file;
    }
}
