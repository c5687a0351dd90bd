/*
 * Edits the images of drawable stickers in a StickerView. applyPathMask parses an SVG-style path
 * string from a string resource into nodes, replays them onto an android Path, scales that path to
 * fit the sticker's bitmap and keeps only the pixels inside it. tintStickers puts a color filter
 * on every drawable sticker, and applyGradient paints a gradient over one sticker's opaque pixels.
 * The mask and the gradient both start from a fresh copy of originalDrawable, so each replaces the
 * previous result rather than stacking on it, and each change ends with refreshSticker and
 * invalidate so the view redraws.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.solmerel.signature.ImranEditor.sticker.StickerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class StickerHelper {
    /**
     * Works only on the current sticker, and only when it is a DrawableSticker; any other sticker
     * leaves the view untouched, with no refresh. index picks one entry of the sticker's
     * maskPathIds and must lie inside that array.
     */
    public static void applyPathMask(StickerView stickerView, int index) {
        Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) currentSticker;
            int[] pathIds = drawableSticker.maskPathIds;
            Log.e("Drawable Sticker", index + "-" + pathIds.length);
            int pathId = pathIds[index];
            Context context = drawableSticker.context;
            // The string resource holds the path data; an empty string restores an unmasked copy
            // of originalDrawable.
            String pathData = context.getString(pathId);
            if (pathData.isEmpty()) {
                // getConstantState().newDrawable().mutate() yields a separate drawable, so later
                // tint or alpha changes do not reach originalDrawable or other drawables that
                // share its state.
                drawableSticker.drawable = drawableSticker.originalDrawable.getConstantState().newDrawable().mutate();
            } else if (pathData.isEmpty()) {
                drawableSticker.drawable = drawableSticker.originalDrawable.getConstantState().newDrawable().mutate();
            } else {
                // The mask always starts from originalDrawable, so a new mask replaces any earlier
                // one rather than cutting further into it.
                Bitmap bitmap = DrawableUtils.toBitmap(drawableSticker.originalDrawable.getConstantState().newDrawable().mutate());
                if (bitmap != null) {
                    Resources resources = context.getResources();
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // Target rectangle that the path is scaled into later.
                    RectF bitmapBounds = new RectF(0.0F, 0.0F, width, height);
                    Path path = new Path();
                    ArrayList list = new ArrayList<>();
                    // start marks the beginning of the current command segment. end looks for the
                    // next command letter, starting one past start so that the letter at start is
                    // not matched again.
                    int end = 1;
                    int start = 0;
                    // split the path data into one node per command letter
                    for (; end < pathData.length(); end++) {
                        // Advances end to the next ASCII letter other than e or E; those two
                        // letters are excluded because they would otherwise be taken from the
                        // exponent of a number such as 1e-3.
                        for (; end < pathData.length(); end++) {
                            char ch = pathData.charAt(end);
                            if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
                                break;
                            }
                        }
                        // A segment runs from one command letter up to the next, for example "M10
                        // 20" out of "M10 20L30 40".
                        String segment = pathData.substring(start, end).trim();
                        if (segment.length() > 0) {
                            char command = segment.charAt(0);
                            float[] params;
                            if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                                try {
                                    // The segment's length is an upper bound on how many numbers
                                    // it can hold, so values cannot overflow; Arrays.copyOf later
                                    // trims the array to the part actually used.
                                    float[] values = new float[segment.length()];
                                    int length = segment.length();
                                    int count = 0;
                                    int numberEnd;
                                    // Starts at 1 to skip the command letter. For "M10-5.5.5" the
                                    // numbers are 10, -5.5 and .5: a minus that is not at the
                                    // start of a number, or a second decimal point, ends the
                                    // current number and begins the next.
                                    for (int numberStart = 1; numberStart < length; numberStart = numberEnd) {
                                        boolean foundSeparator = false;
                                        boolean endsWithMinus = false;
                                        boolean seenDot = false;
                                        boolean afterExponent = false;
                                        numberEnd = numberStart;
                                        // a number ends at a space, a comma, a following minus sign
                                        // not after an exponent, or a second decimal point
                                        while (numberEnd < segment.length()) {
                                            char numberChar = segment.charAt(numberEnd);
                                            if (numberChar == ' ' || numberChar == ',') {
                                                foundSeparator = true;
                                            } else if (numberChar == '-' && numberEnd != numberStart && !afterExponent) {
                                                endsWithMinus = true;
                                                foundSeparator = true;
                                            } else if (numberChar == '.' && seenDot) {
                                                // endsWithMinus is also set here, which keeps
                                                // numberEnd on the dot so that the dot begins the
                                                // next number.
                                                endsWithMinus = true;
                                                foundSeparator = true;
                                            }
                                            if (foundSeparator) {
                                                break;
                                            }
                                            seenDot |= numberChar == '.';
                                            afterExponent = numberChar == 'e' || numberChar == 'E';
                                            numberEnd++;
                                        }
                                        // Back-to-back separators such as ", " give an empty span,
                                        // which adds no value.
                                        if (numberStart < numberEnd) {
                                            values[count] = Float.parseFloat(segment.substring(numberStart, numberEnd));
                                            count++;
                                        }
                                        // A space or comma is stepped over; a minus or dot that
                                        // ended the number is kept as the first character of the
                                        // next one.
                                        if (!endsWithMinus) {
                                            numberEnd++;
                                        }
                                    }
                                    params = Arrays.copyOf(values, count);
                                } catch (NumberFormatException e) {
                                    Log.e("j", "error in parsing \"" + segment + "\"");
                                    throw e;
                                }
                            } else {
                                // Z and z take no numbers.
                                params = new float[0];
                            }
                            // step is the number of values one command uses, and each repeated
                            // group becomes its own node: "L1 2 3 4" gives L(1,2) and L(3,4).
                            int step = paramCount(command);
                            int offset = 0;
                            do {
                                SvgPathParser.PathNode node = new SvgPathParser.PathNode();
                                node.type = command;
                                // Only the first node can get fewer than step values; later nodes
                                // are made only while a whole group remains. A step of 0 keeps all
                                // values in one node.
                                node.params = step > 0 ? Arrays.copyOfRange(params, offset, Math.min(offset + step, params.length)) : params;
                                list.add(node);
                                // coordinates repeated after a move are implicit lines
                                if (command == 'M') {
                                    command = 'L';
                                } else if (command == 'm') {
                                    command = 'l';
                                }
                                offset += step;
                            } while (step > 0 && offset + step <= params.length);
                        }
                        start = end;
                    }
                    // The scan loop stops before making a segment out of a single letter at the
                    // very end of the string. For "M0 0Z" the last pass leaves start at 4 and end
                    // at 5, so this step adds a Z node with no values.
                    if (end - start == 1 && start < pathData.length()) {
                        char command = pathData.charAt(start);
                        float[] params = new float[0];
                        SvgPathParser.PathNode node = new SvgPathParser.PathNode();
                        node.type = command;
                        node.params = params;
                        list.add(node);
                    }
                    SvgPathParser.PathNode[] nodes = (SvgPathParser.PathNode[]) list.toArray(new SvgPathParser.PathNode[list.size()]);
                    if (nodes == null) {
                        path = null;
                    } else {
                        // current point and last control point
                        float[] current = new float[4];
                        // previousCommand starts as m, so a leading S, s, T or t uses the current
                        // point instead of a reflected control point.
                        char previousCommand = 'm';
                        for (int n = 0; n < nodes.length; n++) {
                            SvgPathParser.PathNode node = nodes[n];
                            char type = node.type;
                            // The working coordinates are loaded from current and written back
                            // after each node, so state carries from node to node, starting at
                            // (0,0).
                            float currentX = current[0];
                            float currentY = current[1];
                            float controlX = current[2];
                            float controlY = current[3];
                            if (type != 'Z' && type != 'z') {
                                boolean handled = false;
                                // The body runs once: handled is set true at the top, so each
                                // continue leaves the loop, while the cases that break out of the
                                // switch first reach currentY = nextY.
                                while (!handled) {
                                    handled = true;
                                    float[] args = node.params;
                                    // A node with no values draws nothing and leaves the state
                                    // unchanged.
                                    if (args.length <= 0) {
                                        break;
                                    }
                                    float nextY;
                                    switch (type) {
                                        case 'A':
                                            {
                                                // The arguments follow SVG arc order: radii args[0]
                                                // and args[1], x-axis rotation args[2], large-arc
                                                // and sweep flags args[3] and args[4] (nonzero means
                                                // set), and end point args[5] and args[6].
                                                SvgPathParser.PathNode.drawArc(path, currentX, currentY, args[5], args[6], args[0], args[1], args[2], args[3] != 0.0F,
                                                        args[4] != 0.0F);
                                                currentX = args[5];
                                                currentY = args[6];
                                                continue;
                                            }
                                        case 'C':
                                            // The second control point is saved so that a
                                            // following S or s can reflect it.
                                            path.cubicTo(args[0], args[1], args[2], args[3], args[4], args[5]);
                                            currentX = args[4];
                                            currentY = args[5];
                                            controlX = args[2];
                                            controlY = args[3];
                                            continue;
                                        case 'H':
                                            path.lineTo(args[0], currentY);
                                            currentX = args[0];
                                            continue;
                                        case 'L':
                                            path.lineTo(args[0], args[1]);
                                            currentX = args[0];
                                            nextY = args[1];
                                            break;
                                        case 'M':
                                            path.moveTo(args[0], args[1]);
                                            currentX = args[0];
                                            nextY = args[1];
                                            break;
                                        case 'Q':
                                            {
                                                path.quadTo(args[0], args[1], args[2], args[3]);
                                                controlX = args[0];
                                                controlY = args[1];
                                                currentX = args[2];
                                                currentY = args[3];
                                                continue;
                                            }
                                        case 'S':
                                            {
                                                float firstX;
                                                if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                                                    firstX = currentX;
                                                } else {
                                                    // After a cubic, the first control point is the
                                                    // previous second control point reflected through
                                                    // the current point. The reflected y is written into
                                                    // currentY: current (10,10) and control (8,6) give
                                                    // (12,14).
                                                    currentY = currentY * 2.0F - controlY;
                                                    firstX = currentX * 2.0F - controlX;
                                                }
                                                path.cubicTo(firstX, currentY, args[0], args[1], args[2], args[3]);
                                                controlX = args[0];
                                                controlY = args[1];
                                                currentX = args[2];
                                                currentY = args[3];
                                                continue;
                                            }
                                        case 'T':
                                            {
                                                // After a quadratic, the control point is the
                                                // previous one reflected through the current point;
                                                // otherwise the current point itself is used. In
                                                // both cases it is stored as the control point for a
                                                // following T or t.
                                                if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                                    currentX = currentX * 2.0F - controlX;
                                                    currentY = currentY * 2.0F - controlY;
                                                }
                                                path.quadTo(currentX, currentY, args[0], args[1]);
                                                float endX = args[0];
                                                nextY = args[1];
                                                controlY = currentY;
                                                controlX = currentX;
                                                currentX = endX;
                                                break;
                                            }
                                        case 'V':
                                            path.lineTo(currentX, args[0]);
                                            currentY = args[0];
                                            continue;
                                        case 'Z':
                                        case 'z':
                                            path.close();
                                            continue;
                                        case 'a':
                                            {
                                                // Relative arc: the end point is the current point
                                                // plus args[5] and args[6], and drawArc receives it
                                                // as absolute coordinates.
                                                SvgPathParser.PathNode.drawArc(path, currentX, currentY, args[5] + currentX, args[6] + currentY, args[0], args[1], args[2],
                                                        args[3] != 0.0F, args[4] != 0.0F);
                                                currentX += args[5];
                                                currentY += args[6];
                                                continue;
                                            }
                                        case 'c':
                                            {
                                                path.rCubicTo(args[0], args[1], args[2], args[3], args[4], args[5]);
                                                // Control points of relative commands are stored as
                                                // absolute coordinates, so the reflections in s and
                                                // t can subtract them from the current point.
                                                controlX = currentX + args[2];
                                                controlY = currentY + args[3];
                                                currentX += args[4];
                                                currentY += args[5];
                                                continue;
                                            }
                                        case 'h':
                                            path.rLineTo(args[0], 0.0F);
                                            currentX += args[0];
                                            continue;
                                        case 'l':
                                            {
                                                path.rLineTo(args[0], args[1]);
                                                currentX += args[0];
                                                currentY += args[1];
                                                continue;
                                            }
                                        case 'm':
                                            {
                                                path.rMoveTo(args[0], args[1]);
                                                currentX += args[0];
                                                currentY += args[1];
                                                continue;
                                            }
                                        case 'q':
                                            {
                                                path.rQuadTo(args[0], args[1], args[2], args[3]);
                                                controlX = currentX + args[0];
                                                controlY = currentY + args[1];
                                                currentX += args[2];
                                                currentY += args[3];
                                                continue;
                                            }
                                        case 's':
                                            {
                                                float firstDx;
                                                float firstDy;
                                                if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                                                    firstDx = 0.0F;
                                                    firstDy = 0.0F;
                                                } else {
                                                    // As an offset from the current point, the reflected
                                                    // control point is current minus control: current
                                                    // (10,10) and control (8,6) give (2,4).
                                                    firstDx = currentX - controlX;
                                                    firstDy = currentY - controlY;
                                                }
                                                path.rCubicTo(firstDx, firstDy, args[0], args[1], args[2], args[3]);
                                                controlX = currentX + args[0];
                                                controlY = currentY + args[1];
                                                currentX += args[2];
                                                currentY += args[3];
                                                continue;
                                            }
                                        case 't':
                                            {
                                                float ctrlDx;
                                                float ctrlDy;
                                                if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                                                    ctrlDx = 0.0F;
                                                    ctrlDy = 0.0F;
                                                } else {
                                                    // The same reflection as in s, applied to the last
                                                    // quadratic control point.
                                                    ctrlDx = currentX - controlX;
                                                    ctrlDy = currentY - controlY;
                                                }
                                                path.rQuadTo(ctrlDx, ctrlDy, args[0], args[1]);
                                                controlX = ctrlDx + currentX;
                                                controlY = ctrlDy + currentY;
                                                currentX += args[0];
                                                currentY += args[1];
                                                continue;
                                            }
                                        case 'v':
                                            {
                                                path.rLineTo(0.0F, args[0]);
                                                currentY += args[0];
                                                continue;
                                            }
                                        // Unknown command letters draw nothing and keep the state.
                                        default:
                                            continue;
                                    }
                                    // Reached only from L, M and T, which pass the end y through
                                    // nextY.
                                    currentY = nextY;
                                }
                                current[0] = currentX;
                                current[1] = currentY;
                                current[2] = controlX;
                                current[3] = controlY;
                            } else {
                                // Z closes the subpath without updating current, so the tracked
                                // point stays at the last stored coordinates.
                                path.close();
                            }
                            // Recorded for the smooth-curve cases, which check whether the
                            // previous node was a matching curve.
                            previousCommand = nodes[n].type;
                        }
                    }
                    // scale the path into the bitmap and keep only the bitmap pixels inside it
                    Path scaledPath = new Path(path);
                    RectF pathBounds = new RectF();
                    scaledPath.computeBounds(pathBounds, true);
                    Matrix matrix = new Matrix();
                    // CENTER scales the path uniformly so its bounds fit inside the bitmap, then
                    // centers it. Path bounds of 24 by 24 on a 200 by 100 bitmap scale by 100/24
                    // and land between x 50 and 150.
                    matrix.setRectToRect(pathBounds, bitmapBounds, Matrix.ScaleToFit.CENTER);
                    scaledPath.transform(matrix);
                    // A new ARGB_8888 bitmap, the same size as the source and fully transparent,
                    // receives the mask.
                    Bitmap masked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(masked);
                    // Anti-aliasing gives the mask soft edges.
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Any opaque color works, because only the alpha of the drawn path matters for
                    // the next step.
                    paint.setColor(0xFF000000);
                    canvas.drawPath(scaledPath, paint);
                    // SRC_IN draws the source bitmap only where the canvas already has alpha, so
                    // pixels outside the path stay transparent.
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    paint.setXfermode(new PorterDuffXfermode(mode));
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                    BitmapDrawable drawable = new BitmapDrawable(resources, masked);
                    // Carries the sticker's alpha over to the new drawable.
                    drawable.setAlpha(drawableSticker.alpha);
                    drawableSticker.drawable = drawable;
                } else {
                    // The bitmap conversion returned null, so the sticker falls back to an
                    // unmasked copy.
                    drawableSticker.drawable = drawableSticker.originalDrawable.getConstantState().newDrawable().mutate();
                }
            }
            stickerView.refreshSticker(currentSticker);
            stickerView.invalidate();
        }
    }

    /**
     * Puts a SRC_ATOP color filter on each drawable sticker's current drawable, which tints its
     * visible pixels with color and keeps their alpha; other stickers are skipped. The filter sits
     * on the current drawable, so a later applyPathMask or applyGradient replaces it with a new
     * drawable that has no filter.
     */
    public static void tintStickers(StickerView stickerView, int color) {
        if(stickerView.getStickerCount() > 0) {
            int index;
            for(index = 0; index < stickerView.getStickerCount(); ++index) {
                Sticker sticker = (Sticker) stickerView.getStickers().get(index);
                if(sticker instanceof DrawableSticker) {
                    ((DrawableSticker)sticker).drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    stickerView.refreshSticker(sticker);
                    stickerView.invalidate();
                }
            }
        }
    }

    /**
     * Paints gradient over one drawable sticker's image. SRC_ATOP keeps the bitmap's alpha and
     * replaces its colors with the gradient, so transparent areas stay transparent. It acts only
     * while the view holds at least one sticker.
     */
    public static void applyGradient(StickerView stickerView, Sticker sticker, LinearGradient gradient) {
        if(stickerView.getStickerCount() > 0) {
            if(sticker instanceof DrawableSticker) {
                // Starts from originalDrawable, so any mask or earlier gradient on the sticker is
                // dropped.
                Bitmap bitmap = DrawableUtils.toBitmap(((DrawableSticker)sticker).originalDrawable.getConstantState().newDrawable().mutate());
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setShader(gradient);
                // The shader supplies the colors, and the opaque paint color keeps the paint's
                // alpha at full.
                paint.setColor(0xFF000000);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                // The rectangle is sized by the current drawable's intrinsic size, not by the
                // bitmap's.
                canvas.drawRect(0f, 0f, ((float)((DrawableSticker)sticker).drawable.getIntrinsicWidth()), ((float)((DrawableSticker)sticker).drawable.getIntrinsicHeight()), paint);
                BitmapDrawable drawable = new BitmapDrawable(((DrawableSticker)sticker).context.getResources(), bitmap);
                drawable.setAlpha(((DrawableSticker)sticker).alpha);
                ((DrawableSticker)sticker).drawable = drawable;
                stickerView.refreshSticker(sticker);
                stickerView.invalidate();
            }
        }

    }

    /**
     * Returns how many values one command letter consumes, ignoring case: 7 for arcs, 6 for
     * cubics, 4 for quadratics and smooth cubics, 2 for lines, moves and smooth quadratics, 1 for
     * horizontal and vertical lines, and 0 for Z and any other letter.
     */
    private static int paramCount(char command) {
        switch (Character.toUpperCase(command)) {
            case 'A': return 7;
            case 'C': return 6;
            case 'Q': case 'S': return 4;
            case 'L': case 'M': case 'T': return 2;
            case 'H': case 'V': return 1;
            default: return 0;
        }
    }
}
