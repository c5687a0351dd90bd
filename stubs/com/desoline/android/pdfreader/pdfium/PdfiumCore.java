// Stand-in for the PDFium JNI binding's com.desoline.android.pdfreader.pdfium.PdfiumCore (vendored native code, not
// served). Only the members the app calls; opening (with a password), page count, page sizes, rendering, text and
// annotations are handed on to pdfbox-android (com.tom_roush.pdfbox).
package com.desoline.android.pdfreader.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.PageDrawer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages, annotations and inserted objects are addressed by plain numbers here, not by native
 * PDFium pointers. openPage returns the page index itself. Annotation and object handles come from
 * one static counter shared by every instance, and annotations stay in a static map until
 * closeAnnotation removes them.
 */
public class PdfiumCore {
    /** PDFium annotation subtypes (FPDF_ANNOT_*), by index. */
    private static final String[] SUBTYPES = {"", "Text", "Link", "FreeText", "Line", "Square", "Circle", "Polygon",
            "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Ink", "Popup",
            "FileAttachment", "Sound", "Movie", "Widget", "Screen", "PrinterMark", "TrapNet", "Watermark", "3D",
            "RichMedia", "XFAWidget"};
    private static final Map<Long, PDAnnotation> ANNOTATIONS = new HashMap<>();
    private static final Map<Long, String> OBJECT_NAMES = new HashMap<>();
    private static long nextHandle = 1;

    private final int mCurrentDpi;

    /** One rectangle in page space (PDF units, y up). */
    public static class RectangleF {
        public float left;
        public float top;
        public float right;
        public float bottom;

        public RectangleF() {
        }
    }

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context);
        mCurrentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Read from the start without closing the descriptor, as PDFium does: the caller still owns
        // it and may open it again (e.g. with another password).
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        channel.position(0);
        InputStream in = Channels.newInputStream(channel);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        byte[] bytes = out.toByteArray();
        try {
            return new PdfDocument(PDDocument.load(bytes, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            // Any InvalidPasswordException from pdfbox becomes the same PdfPasswordException,
            // whether no password was given or a wrong one.
            throw new PdfPasswordException("Password required or incorrect password");
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.currentPage = pageIndex;
        // Unlike PDFium, which loads the page and returns a pointer to it, this stub loads nothing
        // and returns the index. The size calls without a page index read doc.currentPage, so the
        // page opened last decides what they answer.
        return pageIndex;
    }

    private static PDRectangle box(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        if (page.getRotation() % 180 != 0) {
            return new PDRectangle(box.getHeight(), box.getWidth());
        }
        return box;
    }

    /** Width of the page opened last, in pixels at the screen density. */
    public int getPageWidth(PdfDocument doc) {
        return (int) (box(doc, doc.currentPage).getWidth() * mCurrentDpi / 72);
    }

    /** Height of the page opened last, in pixels at the screen density. */
    public int getPageHeight(PdfDocument doc) {
        return (int) (box(doc, doc.currentPage).getHeight() * mCurrentDpi / 72);
    }

    public int getPageWidthPoint(PdfDocument doc) {
        return getPageWidthPoint(doc, doc.currentPage);
    }

    public int getPageHeightPoint(PdfDocument doc) {
        return getPageHeightPoint(doc, doc.currentPage);
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) box(doc, pageIndex).getWidth();
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) box(doc, pageIndex).getHeight();
    }

    public SizeF getPageSize(PdfDocument doc, int pageIndex) {
        PDRectangle box = box(doc, pageIndex);
        return new SizeF(box.getWidth(), box.getHeight());
    }

    /** Draws the page scaled to drawSizeX x drawSizeY at (startX, startY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        try {
            PDFRenderer renderer = new PDFRenderer(doc.document) {
                @Override
                protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
                    return new PageDrawer(parameters) {
                        @Override
                        public void drawImage(PDImage image) throws IOException {
                            if (image instanceof PDImageXObject && ((PDImageXObject) image).getSoftMask() != null) {
                                markTransparent(image.getImage());
                            }
                            if (BGRA_HOST && image instanceof PDImageXObject && !image.isStencil()
                                    && image.getBitsPerComponent() != 1 && !"jpg".equals(image.getSuffix())) {
                                Bitmap picture = image.getImage();    // the image's cached picture, which is drawn
                                if (picture.isMutable() && swapped.add(picture)) swapRedAndBlue(picture);
                            }
                            super.drawImage(image);
                        }
                    };
                }
            };
            if (!renderAnnot) {
                renderer.setAnnotationsFilter(annotation -> false);
            }
            PDRectangle box = box(doc, pageIndex);
            float scale = Math.max(drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            Bitmap page = renderer.renderImage(pageIndex, scale, ImageType.RGB);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(page, null, new Rect(startX, startY, startX + drawSizeX, startY + drawSizeY),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            page.recycle();
        } catch (IOException e) {
            // pdfbox I/O failures during rendering surface as an unchecked IllegalStateException
            // rather than as a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * pdfbox-android fills a picture that is not a JPEG from its bytes taken as R, G, B, A, as a device's bitmaps
     * keep them; this host's keep them as B, G, R, A, so there red and blue come exchanged and are put back.
     */
    private static final boolean BGRA_HOST = bgraHost();
    private static final java.util.Set<Bitmap> swapped = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private static boolean bgraHost() {
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.copyPixelsFromBuffer(java.nio.ByteBuffer.wrap(new byte[]{(byte) 255, 0, 0, (byte) 255}));
        return probe.getPixel(0, 0) != 0xFFFF0000;
    }

    private static void swapRedAndBlue(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF00FF00) | ((p >> 16) & 0xFF) | ((p & 0xFF) << 16);
        }
        picture.setPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
    }

    /**
     * pdfbox-android gives a picture with a soft mask (a placed signature) with its alpha set but marked opaque:
     * drawn so, its transparent parts would wipe the page under it. Marked as having alpha (its pixels set again,
     * premultiplied), it is drawn over the page.
     */
    private static void markTransparent(Bitmap image) {
        if (image.hasAlpha()) {
            return;
        }
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        image.setHasAlpha(true);
        image.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
        }
    }

    // ---- text ----

    private static List<TextPosition> characters(PdfDocument doc, int pageIndex) {
        List<TextPosition> cached = doc.characters.get(pageIndex);
        if (cached != null) {
            return cached;
        }
        final List<TextPosition> chars = new ArrayList<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> textPositions) {
                    chars.addAll(textPositions);
                }
            };
            stripper.setStartPage(pageIndex + 1);
            stripper.setEndPage(pageIndex + 1);
            stripper.getText(doc.document);
        } catch (IOException ignored) {
        }
        doc.characters.put(pageIndex, chars);
        return chars;
    }

    public long countCharactersOnPage(PdfDocument doc, int pageIndex) {
        return characters(doc, pageIndex).size();
    }

    public String extractCharacters(PdfDocument doc, int pageIndex, int startIndex, int length) {
        List<TextPosition> chars = characters(doc, pageIndex);
        StringBuilder sb = new StringBuilder();
        for (int i = startIndex; i < Math.min(chars.size(), startIndex + length); i++) {
            sb.append(chars.get(i).getUnicode());
        }
        return sb.toString();
    }

    /** Box of one character in page space, or null. */
    public RectangleF getCharBox(int pageIndex, int index, PdfDocument doc) {
        List<TextPosition> chars = characters(doc, pageIndex);
        if (index < 0 || index >= chars.size()) {
            return null;
        }
        TextPosition c = chars.get(index);
        float pageHeight = doc.document.getPage(pageIndex).getCropBox().getHeight();
        RectangleF r = new RectangleF();
        r.left = c.getXDirAdj();
        r.right = c.getXDirAdj() + c.getWidthDirAdj();
        r.bottom = pageHeight - c.getYDirAdj();
        r.top = r.bottom + c.getHeightDir();
        return r;
    }

    // ---- annotations (a handle stands for one annotation) ----

    private static synchronized long handle(PDAnnotation annotation) {
        long h = nextHandle++;
        ANNOTATIONS.put(h, annotation);
        return h;
    }

    private static synchronized PDAnnotation annotation(long handle) {
        return ANNOTATIONS.get(handle);
    }

    private static List<PDAnnotation> annotations(PdfDocument doc, int pageIndex) {
        try {
            return doc.document.getPage(pageIndex).getAnnotations();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public long getAnnotationCount(PdfDocument doc, int pageIndex) {
        return annotations(doc, pageIndex).size();
    }

    public long openAnnotation(PdfDocument doc, int pageIndex, int index) {
        return handle(annotations(doc, pageIndex).get(index));
    }

    public synchronized void closeAnnotation(long annotation) {
        ANNOTATIONS.remove(annotation);
    }

    /** Deletes the page's index-th annotation. */
    public void removeAnnotation(PdfDocument doc, int pageIndex, int index) {
        try {
            PDPage page = doc.document.getPage(pageIndex);
            List<PDAnnotation> list = page.getAnnotations();
            if (index >= 0 && index < list.size()) {
                list.remove(index);
                page.setAnnotations(list);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the open document, with its edits, to out. */
    public void saveAsCopy(PdfDocument doc, OutputStream out) throws IOException {
        doc.document.save(out);
    }

    public long createAnnotation(int pageIndex, int subtype, PdfDocument doc) {
        COSDictionary dict = new COSDictionary();
        dict.setItem(COSName.TYPE, COSName.ANNOT);
        dict.setName(COSName.SUBTYPE, SUBTYPES[subtype]);
        try {
            PDAnnotation annotation = PDAnnotation.createAnnotation(dict);
            annotation.setRectangle(new PDRectangle());
            PDPage page = doc.document.getPage(pageIndex);
            annotation.setPage(page);
            List<PDAnnotation> list = page.getAnnotations();
            list.add(annotation);
            page.setAnnotations(list);
            return handle(annotation);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getAnnotationIndex(PdfDocument doc, long annotation, int pageIndex) {
        return annotations(doc, pageIndex).indexOf(annotation(annotation));
    }

    public int getAnnotationSubtype(long annotation) {
        String subtype = annotation(annotation).getSubtype();
        for (int i = 1; i < SUBTYPES.length; i++) {
            if (SUBTYPES[i].equals(subtype)) {
                return i;
            }
        }
        return 0;
    }

    public RectF getAnnotationRect(long annotation) {
        PDRectangle r = annotation(annotation).getRectangle();
        return new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
    }

    public void setAnnotationRect(long annotation, float left, float top, float right, float bottom) {
        annotation(annotation).setRectangle(new PDRectangle(Math.min(left, right), Math.min(top, bottom),
                Math.abs(right - left), Math.abs(top - bottom)));
    }

    public String getAnnotationContents(long annotation) {
        String s = annotation(annotation).getContents();
        return s == null ? "" : s;
    }

    public void setAnnotationContents(long annotation, String contents) {
        annotation(annotation).setContents(contents);
    }

    public String getAnnotationAuthor(long annotation) {
        String s = annotation(annotation).getCOSObject().getString(COSName.T);
        return s == null ? "" : s;
    }

    public void setAnnotationAuthor(long annotation, String author) {
        annotation(annotation).getCOSObject().setString(COSName.T, author);
    }

    public String getAnnotationDate(long annotation) {
        String s = annotation(annotation).getModifiedDate();
        return s == null ? "" : s;
    }

    public void setAnnotationDate(long annotation, String date) {
        annotation(annotation).setModifiedDate(date);
    }

    public String getAnnotationName(long annotation) {
        String s = annotation(annotation).getAnnotationName();
        return s == null ? "" : s;
    }

    public void setAnnotationName(long annotation, String name) {
        annotation(annotation).setAnnotationName(name);
    }

    /** Builds the appearance of the page's annotation with the given name (/NM). */
    public void updateAnnotationAppearance(PdfDocument doc, int pageIndex, String name) {
        for (PDAnnotation annotation : annotations(doc, pageIndex)) {
            if (name.equals(annotation.getAnnotationName())) {
                annotation.constructAppearances(doc.document);
            }
        }
    }

    public void setAnnotationColor(int red, int green, int blue, long annotation) {
        annotation(annotation).setColor(new PDColor(new float[]{red / 255f, green / 255f, blue / 255f},
                PDDeviceRGB.INSTANCE));
    }

    /**
     * A new ink annotation on the page, one stroke through points ("x,y,x,y," in page units), painted with color at
     * alpha (0-255) and strokeWidth; its box starts at (left, bottom). Ink has no text or interior, so the outline
     * colours are not stored.
     */
    public long createInkAnnotation(PdfDocument doc, int pageIndex, float left, float bottom, float strokeWidth,
                                    int color, int alpha, int outlineTextColor, int outlineColor, String points) {
        long handle = createAnnotation(pageIndex, 15, doc);
        COSDictionary dict = annotation(handle).getCOSObject();
        COSArray stroke = new COSArray();
        for (String v : points.split(",")) {
            if (!v.isEmpty()) {
                stroke.add(new COSFloat(Float.parseFloat(v)));
            }
        }
        COSArray inkList = new COSArray();
        inkList.add(stroke);
        dict.setItem(COSName.INKLIST, inkList);
        setAnnotationRect(handle, left, bottom, left, bottom);
        setAnnotationColor((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, handle);
        dict.setFloat(COSName.CA, alpha / 255f);
        setAnnotationBorderWidth(handle, strokeWidth);
        return handle;
    }

    /** Sets the width of the annotation's border (/BS /W). */
    public void setAnnotationBorderWidth(long annotation, float width) {
        COSDictionary border = new COSDictionary();
        border.setFloat(COSName.W, width);
        annotation(annotation).getCOSObject().setItem(COSName.BS, border);
    }

    /** Number of quadrilaterals in /QuadPoints. */
    public int getAttachmentPointCount(long annotation) {
        COSArray quads = (COSArray) annotation(annotation).getCOSObject().getDictionaryObject(COSName.QUADPOINTS);
        return quads == null ? 0 : quads.size() / 8;
    }

    public void appendAttachmentPoints(long annotation, float left, float top, float right, float bottom) {
        COSDictionary dict = annotation(annotation).getCOSObject();
        COSArray quads = (COSArray) dict.getDictionaryObject(COSName.QUADPOINTS);
        if (quads == null) {
            quads = new COSArray();
            dict.setItem(COSName.QUADPOINTS, quads);
        }
        for (float v : new float[]{left, top, right, top, left, bottom, right, bottom}) {
            quads.add(new COSFloat(v));
        }
    }

    public void setAttachmentPoints(long annotation, float left, float top, float right, float bottom) {
        annotation(annotation).getCOSObject().removeItem(COSName.QUADPOINTS);
        appendAttachmentPoints(annotation, left, top, right, bottom);
    }

    /** Sets the normal appearance stream to the given content operators. */
    public void setAnnotationAppearance(long annotation, String content) {
        PDAnnotation a = annotation(annotation);
        try {
            PDAppearanceStream stream = new PDAppearanceStream(new com.tom_roush.pdfbox.cos.COSStream());
            stream.setBBox(a.getRectangle());
            try (OutputStream out = stream.getCOSObject().createOutputStream()) {
                out.write(content.getBytes("ISO-8859-1"));
            }
            PDAppearanceDictionary appearance = new PDAppearanceDictionary();
            appearance.setNormalAppearance(stream);
            a.setAppearance(appearance);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts text (textSize > 0) or the image read from imageFd on the page, in the box whose lower-left corner is
     * (left, top); returns a handle for the new object.
     */
    public long insertPageObject(PdfDocument doc, ParcelFileDescriptor imageFd, int pageIndex, float left, float top,
                                 float width, float height, int textSize, String text, int backgroundColor) {
        PDPage page = doc.document.getPage(pageIndex);
        try (PDPageContentStream cs = new PDPageContentStream(doc.document, page,
                PDPageContentStream.AppendMode.APPEND, true, true)) {
            if (textSize > 0) {
                cs.setNonStrokingColor(((backgroundColor >> 16) & 0xFF) / 255f, ((backgroundColor >> 8) & 0xFF) / 255f,
                        (backgroundColor & 0xFF) / 255f);
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, textSize);
                cs.newLineAtOffset(left, top + height - textSize);
                cs.showText(text);
                cs.endText();
            } else {
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(imageFd.getFileDescriptor());
                PDImageXObject image = JPEGFactory.createFromImage(doc.document, bitmap);
                cs.drawImage(image, left, top, width, height);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Dropping the cached characters makes the next text call strip the page again, so the
        // inserted text is included.
        doc.characters.remove(pageIndex);
        synchronized (PdfiumCore.class) {
            // The number returned is only taken from the shared counter; nothing in this stub maps
            // it back to the inserted text or image.
            return nextHandle++;
        }
    }

    public synchronized void setPageObjectName(long object, PdfDocument doc, String name) {
        // The name is only kept in OBJECT_NAMES under the handle, and this stub writes nothing of
        // it into the PDF that saveAsCopy produces.
        OBJECT_NAMES.put(object, name);
    }
}
