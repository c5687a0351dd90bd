/*
 * Builds markup annotations on one page from stored content. applyAnnotation creates a native
 * annotation of the given type, then sets its rectangle and title. For type 9 it parses path lines
 * into attachment points and a colour; other types get the content as their appearance. It
 * refreshes the helper's page and the view region before closing the annotation pointer.
 * showWarning formats message into a string resource and shows it as a long toast.
 */
package app.annotation;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import edit.AnnotationAction;
import app.pdf2.ImageUtils;

public final class MarkupAnnotationAction implements AnnotationAction {
    public final HighlightDrawer host;
    public final int type;
    public final int pageIndex;
    public final String content;
    public final String title;
    public final String message;

    public MarkupAnnotationAction(
        final HighlightDrawer host,
        final int type,
        final int pageIndex,
        final String content,
        final String title,
        final String message
    ) {
        this.host = host;
        this.type = type;
        this.pageIndex = pageIndex;
        this.content = content;
        this.title = title;
        this.message = message;
    }

    @Override
    public void showWarning() {
        final Context ctx = host.pdfView.getContext();
        // The resource string is used as a format pattern with the message field as its argument;
        // the local shadows that field from here on.
        final String message = String.format(
            host.pdfView.getContext().getString(2131951963),
            this.message
        );
        final ExecutorService executor = ImageUtils.singleThreadExecutor;
        // The formatted text is shown only when it is non-empty, and any exception from building
        // or showing the toast is printed rather than thrown.
        if (!TextUtils.isEmpty(message)) {
            try {
                Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void applyAnnotation(final RectF r) {
        final int pageIndex = this.pageIndex;
        final int type = this.type;
        final String content = this.content;
        final String title = this.title;
        ArrayList<RectF> pathRects = null;
        final long annotationObjPtr;
        // Types 9 to 12 each create a native annotation of that subtype; any other type leaves the
        // pointer at 0L, which is still passed to every call below.
        switch (type) {
            case 9:
                annotationObjPtr = host.pdfView.annotationHelper
                    .pdfiumCore
                    .createAnnotation(
                        pageIndex,
                        9,
                        host.pdfView.annotationHelper.document
                    );
                // Only type 9 allocates pathRects, so it alone takes the attachment-point branch
                // later; the other types keep null and use content as appearance.
                pathRects = new ArrayList<>();
                // Each following line holds "x1 y1 m x2 y2 l" path segment
                final String[] objects = content.split("\n");
                // Index 0 is skipped because the first line carries the colour; parsing stops at
                // the first line lacking " m " or " l ", so valid lines after a malformed one are
                // ignored.
                for (int j = 1; j < objects.length; j++) {
                    if (!objects[j].contains(" m ") ||
                        !objects[j].contains(" l ")) {
                        break;
                    }
                    // For "10 20 m 30 40 l 50 60", points1 is "10 20" and points2 is "50 60"; the
                    // numbers between m and l are never read.
                    final String points1 = objects[j].split(" m ")[0];
                    final String points2 = objects[j].split(" l ")[1];
                    if (points1.split(" ").length < 2 ||
                        points2.split(" ").length < 2) {
                        break;
                    }
                    // The point after l becomes left/top and the point before m becomes
                    // right/bottom, unsorted, so the example above gives RectF(50, 60, 10, 20); a
                    // non-numeric token throws NumberFormatException.
                    pathRects.add(new RectF(
                        Float.parseFloat(points2.split(" ")[0]),
                        Float.parseFloat(points2.split(" ")[1]),
                        Float.parseFloat(points1.split(" ")[0]),
                        Float.parseFloat(points1.split(" ")[1])
                    ));
                }
                break;
            case 10:
                annotationObjPtr = host.pdfView.annotationHelper
                    .pdfiumCore
                    .createAnnotation(
                        pageIndex,
                        10,
                        host.pdfView.annotationHelper.document
                    );
                break;
            case 11:
                annotationObjPtr = host.pdfView.annotationHelper
                    .pdfiumCore
                    .createAnnotation(
                        pageIndex,
                        11,
                        host.pdfView.annotationHelper.document
                    );
                break;
            case 12:
                annotationObjPtr = host.pdfView.annotationHelper
                    .pdfiumCore
                    .createAnnotation(
                        pageIndex,
                        12,
                        host.pdfView.annotationHelper.document
                    );
                break;
            default:
                annotationObjPtr = 0L;
                break;
        }
        // Rect and title are set before branching, so they apply to every type.
        host.pdfView.annotationHelper
            .setAnnotationRect(
                annotationObjPtr,
                r.left,
                r.top,
                r.right,
                r.bottom
            );
        host.pdfView.annotationHelper
            .setAnnotationTitle(
                annotationObjPtr,
                title
            );
        if (pathRects != null) {
            for (final RectF rect : pathRects) {
                final List<Integer> rgb = new ArrayList<>();
                // First line carries the colour components before "gs"
                String color = content
                    .split("\n")[0];
                if (color.split("gs ").length >= 2) {
                    color = color
                        .split("gs ")[1];
                    final String[] c = color.split(" ");
                    // The last token after "gs " is dropped and each remaining float is scaled by
                    // 255 and truncated, so "1 0.5 0 rg" yields 255, 127, 0.
                    for (int i = 0; i < c.length - 1; i++) {
                        final float d = Float.parseFloat(c[i]);
                        final int integer = (int) (d * 255);
                        rgb.add(integer);
                    }
                }
                // Colour is set only when exactly three components were read; otherwise no colour
                // call is made.
                if (rgb.size() == 3) {
                    host.pdfView.annotationHelper
                        .pdfiumCore
                        .setAnnotationColor(
                            rgb.get(0),
                            rgb.get(1),
                            rgb.get(2),
                            annotationObjPtr
                        );
                }
                // Each parsed rect is appended as one attachment-point entry, in line order.
                host.pdfView.annotationHelper
                    .pdfiumCore
                    .appendAttachmentPoints(
                        annotationObjPtr,
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom
                    );
            }
        } else {
            // Types other than 9 pass the raw content string as the appearance.
            host.pdfView.annotationHelper
                .pdfiumCore
                .setAnnotationAppearance(
                    annotationObjPtr,
                    content
                );
        }
        // Both refreshes run while the pointer is still open; closeAnnotation comes last, so the
        // pointer is not used after it.
        host.pdfView.annotationHelper
            .refreshPage(pageIndex);
        host.pdfView.refreshPage(pageIndex, r);
        host.pdfView.annotationHelper
            .closeAnnotation(annotationObjPtr);
    }
}
