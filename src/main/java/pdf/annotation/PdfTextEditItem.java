/*
 * Serves two roles chosen by constructor. The first is an undo action: it stores a removed
 * comment, which applyAnnotation writes back as a new annotation. The second handles a drawn text
 * run: it stores the string, the text state, a combined matrix and the font matrix. decodeText
 * turns the run's bytes into Unicode, measureText sums per-piece advances, and computeScaledHeight
 * measures text height through the matrix.
 */
package pdf.annotation;

import ads.Utilities;

import edit.AnnotationAction;

import pdfobject.CMapAwareDocumentFont;
import pdfobject.PdfArray;
import pdfobject.PdfConstants;
import pdfobject.PdfDictionary;
import pdfobject.PdfKey;
import pdfobject.PdfString;
import pdfobject.PdfPageObject;

import scale.ScaleHelper;
import scale.ScaleWrapper;

import factory.DoubleArrayList;

import source.PdfFontSource;

import loader.PdfFontLoader;

import render.TextItemCallback;

import app.pdf.document.PdfAnnotationHelper;

import app.pdf2.ImageUtils;

import app.util.TextState;
import app.util.Transform;
import app.util.Vector2;

import cmap.CMapByteTable;
import cmap.CMapToUnicode;
import cmap.FontCMap;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Stack;

/**
 * decodeText, measureText and computeScaledHeight cast fields as the third constructor sets them,
 * and showWarning and applyAnnotation as the first does; any other pairing throws
 * ClassCastException.
 */
public final class PdfTextEditItem implements AnnotationAction {
        // What each field holds depends on the constructor that was used.
        public final Object subject;
        /**
         * The manager, a DoubleArrayList, or the font matrix as double[].
         */
        public Object holder;
        /**
         * The annotation name, the font source, or null.
         */
        public Object label;
        /**
         * The comment's RectF, an empty Rect, or null.
         */
        public Object bounds;
        /**
         * The author string, an empty Rect, or the combined Transform.
         */
        public final Object author;
        /**
         * The comment text, the font loader, or the PdfString being drawn.
         */
        public final Object title;

        /**
         * Undo item of a removed comment: the manager, and the comment's name, text, author, date
         * and place, which applyAnnotation puts back.
         */
        public PdfTextEditItem(PdfAnnotationManager holder, String label, String title, String author, String subject, RectF bounds) {
            this.holder = holder;
            this.label = label;
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.bounds = bounds;
        }

        /**
         * Stores the font source and loader, two empty Rects, and a ScaleWrapper whose ScaleHelper
         * gets a callback holding this item.
         */
        public PdfTextEditItem(PdfFontSource pdfFontSource, PdfFontLoader pdfFontLoader, float f) {
            this.label = pdfFontSource;
            this.title = pdfFontLoader;
            this.author = new Rect();
            this.subject = new ScaleWrapper(f, new ScaleHelper(f, new TextItemCallback(this)));
            this.bounds = new Rect();
            this.holder = new DoubleArrayList(0);
        }
        public PdfTextEditItem(PdfString pdfName, TextState info, Transform transform, Stack stack) {
            Object fontMatrix = null;
            this.label = null;
            this.bounds = null;
            this.holder = null;
            this.title = pdfName;
            this.author = transform.multiply(info.matrix);

            this.subject = info;

            new ArrayList(stack);
            PdfPageObject pdfPageObject = info.font;
            // getClass throws NullPointerException here when the text state has no font.
            pdfPageObject.getClass();
            PdfKey pdfKey = PdfKey.FONT_MATRIX;
            PdfDictionary pdfDictionaryInternal = pdfPageObject.dictionary;
            // Example: a FontMatrix of [0.001 0 0 0.001 0 0] gives a six-entry array whose first
            // value, 0.001, measureText uses; without the entry, the shared default is used.
            if (pdfDictionaryInternal.getArray(pdfKey) != null) {
                PdfArray pdfArray = pdfDictionaryInternal.getArray(pdfKey);
                int size = pdfArray.items.size();
                double[] values = new double[size];
                for (int i = 0; i < size; i++) {
                    values[i] = pdfArray.getNumber(i).value;
                }
                fontMatrix = values;
            }
            if (fontMatrix == null) {
                fontMatrix = PdfConstants.defaultMatrix;
            }
            this.holder = fontMatrix;
        }

        /**
         * Walks the byte table when the font has no cMap but has a byte table; otherwise it
         * decodes each position as a one- or two-byte code through the font.
         */
        public final String decodeText(PdfString pdfName) {
            byte[] bytes = pdfName.getBytes();
            CMapAwareDocumentFont fontDescriptor = ((TextState) this.subject).font;
            int length = bytes.length;

            StringBuilder sb = new StringBuilder();
            FontCMap fontCMap = fontDescriptor.cMap;

            int i = 0;
            if (fontCMap == null) {
                CMapByteTable cMapByteTable = fontDescriptor.byteTable;
                if (cMapByteTable != null) {
                    StringBuilder codes = new StringBuilder();
                    int position = 0;
                    while (true) {
                        // end stays equal to bytes.length, because each byte consumed raises
                        // position by one and lowers length by one.
                        int end = position + length;
                        int tableIndex = 0;
                        int next;
                        int map;
                        while (true) {
                            if (position >= end) {
                                next = position;
                                map = -1;
                                break;
                            }
                            next = position + 1;
                            int byteValue = bytes[position] & 255;
                            length--;

                            map = cMapByteTable.tables.get(tableIndex)[byteValue];
                            // A set bit 32768 means the low 15 bits name the table for the next
                            // byte, so an entry of 32768 | 3 sends the second byte to table 3. A
                            // clear bit means map is a finished code, and tableIndex restarts at 0
                            // for the next code.
                            if ((32768 & map) == 0) {
                                break;
                            }
                            tableIndex = map & 32767;
                            position = next;
                        }

                        // Reached when the bytes run out. A code left unfinished by a trailing
                        // prefix byte is dropped, and codes whose lookup is not positive add
                        // nothing.
                        if (map < 0) {
                            String string = codes.toString();
                            while (i < string.length()) {
                                CMapToUnicode charWidthTable = fontDescriptor.charTable;
                                int unicode = charWidthTable.map.lookup(string.charAt(i));
                                if (unicode > 0) {
                                    sb.append(Utilities.toUnicodeString(unicode));
                                }
                                i++;
                            }
                            return sb.toString();
                        }
                        codes.append((char) map);
                        position = next;
                    }
                }
            }
            // When a one-byte decode yields null and another byte follows, the two-byte decode is
            // tried and the extra i++ skips the second byte; a position null both ways adds
            // nothing.
            while (i < length) {
                String text = fontDescriptor.decode(i, 1, bytes);
                if (text == null && i < length - 1) {
                    text = fontDescriptor.decode(i, 2, bytes);
                    i++;
                }
                if (text != null) {
                    sb.append(text);
                }
                i++;
            }
            return sb.toString();
        }

        @Override
        public final void showWarning() {
            View view = ((PdfAnnotationManager) this.holder).view;
            ImageUtils.showToast(view.getContext(), 2131951966);
        }

        /**
         * Returns 0 for zero text height. Otherwise it maps (0, 0) and (0, textHeight) through the
         * combined matrix and returns the distance between the results.
         */
        public final float computeScaledHeight() {
            TextState info = (TextState) this.subject;
            if (info.textHeight == 0.0f) {
                return 0.0f;
            }
            Vector2 originPoint = new Vector2(0.0f, 0.0f, 1.0f);
            Vector2 topPoint = new Vector2(0.0f, info.textHeight, 1.0f);
            Transform transform = (Transform) this.author;
            Vector2 origin = originPoint.transform(transform);
            return topPoint.transform(transform).subtract(origin).length();
        }

        /**
         * With isPiece false, the text is split into single characters, or into a pair where one
         * character decodes to nothing. Each piece is measured with isPiece true, and the widths are
         * summed.
         */
        public final float measureText(PdfString pdfName, boolean isPiece) {
            if (!isPiece) {
                ArrayList pieces = new ArrayList();
                String string = pdfName.text;
                for (int i = 0; i < string.length(); i++) {
                    int end = i + 1;
                    PdfString piece = new PdfString(string.substring(i, end), pdfName.encoding);
                    if (decodeText(piece).length() == 0 && i < string.length() - 1) {
                        piece = new PdfString(string.substring(i, i + 2), pdfName.encoding);
                        // Together with the loop's i++, this skips the second character already
                        // used in the pair.
                        i = end;
                    }
                    pieces.add(piece);
                }
                float width = 0.0f;
                for (PdfString each : (PdfString[]) pieces.toArray(new PdfString[pieces.size()])) {
                    width += measureText(each, true);
                }
                return width;
            }
            if (!isPiece) {
                throw new UnsupportedOperationException();
            }
            String decoded = decodeText(pdfName);
            TextState info = (TextState) this.subject;
            CMapAwareDocumentFont fontDescriptor = info.font;
            int code;
            try {
                byte[] bytes = decoded.getBytes("UTF-16BE");
                code = 0;
                // Builds the big-endian character code from the UTF-16 bytes.
                for (int i5 = 0; i5 < bytes.length - 1; i5++) {
                    // Because + binds before <<, each step shifts the running sum; for decoded
                    // "A", bytes 0x00 0x41 leave 0 here, and the next step adds 65.
                    code = code + (bytes[i5] & 255) << 8;
                }
                if (bytes.length > 0) {
                    code += bytes[bytes.length - 1] & 255;
                }
            } catch (UnsupportedEncodingException e) {
                code = 0;
            }
            // The glyph width is scaled by the font matrix's first entry; word spacing counts only
            // when the piece decodes to exactly one space.
            float[] widths = {(float) (fontDescriptor.getWidth(code) * ((double[]) this.holder)[0]), decoded.equals(" ") ? info.wordSpacing : 0.0f};
            // Example: width 500, matrix entry 0.001, font size 12, character spacing 0.5, not a
            // space, horizontal scaling 1 gives (0.5 × 12 + 0.5 + 0) × 1 = 6.5.
            return (widths[0] * info.fontSize + info.charSpacing + widths[1]) * info.horizontalScaling;
        }

        /**
         * Recreates the removed comment as a new subtype 1 annotation with its saved text, name,
         * author, date and rectangle. Putting the name back lets name lookups, such as the undo
         * action built in updateText, find the comment again.
         */
        @Override
        public final void applyAnnotation(RectF rectF) {
            PdfAnnotationManager pdfAnnotationManager = (PdfAnnotationManager) this.holder;
            PdfAnnotationHelper pdfAnnotationHelper = pdfAnnotationManager.view.annotationHelper;
            int i = pdfAnnotationManager.pageIndex;
            String name = (String) this.label;
            pdfAnnotationHelper.indexOfAnnotation(i, name);
            long annotation = pdfAnnotationManager.view.annotationHelper.pdfiumCore.createAnnotation(pdfAnnotationManager.pageIndex, 1, pdfAnnotationHelper.document);
            pdfAnnotationManager.view.annotationHelper.pdfiumCore.setAnnotationContents(annotation, (String) this.title);
            pdfAnnotationManager.view.annotationHelper.setAnnotationName(annotation, name);
            pdfAnnotationManager.view.annotationHelper.pdfiumCore.setAnnotationAuthor(annotation, (String) this.author);
            pdfAnnotationManager.view.annotationHelper.pdfiumCore.setAnnotationDate(annotation, (String) this.subject);

            Object obj = this.bounds;
            pdfAnnotationManager.view.annotationHelper.setAnnotationRect(annotation, ((RectF) obj).left, ((RectF) obj).top, ((RectF) obj).right, ((RectF) obj).bottom);
            pdfAnnotationManager.view.annotationHelper.reloadPage(pdfAnnotationManager.pageIndex);
            pdfAnnotationManager.view.refreshPage(pdfAnnotationManager.pageIndex, (RectF) obj);
            pdfAnnotationManager.view.annotationHelper.closeAnnotation(annotation);
            pdfAnnotationManager.reloadAnnotations();
        }
    }
