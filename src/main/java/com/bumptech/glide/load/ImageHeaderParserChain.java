/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type, and returns the
 * first answer that is not the unknown value (-1 or ImageType.UNKNOWN). The stream methods mark
 * the stream once. They reset it after every parser, whether that parser returns or throws, so
 * each parser reads from the same start. A stream without mark support is first wrapped in a
 * RecyclableBufferedInputStream that draws on the given ArrayPool. The ByteBuffer method moves the
 * buffer back to position 0 after each parser instead.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageHeaderParserChain {

    public static int getOrientation(ArrayList parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) return -1;
        // The parsers are handed the wrapper, not the caller's stream, so mark and reset work even
        // when the caller's stream lacks them.
        if (!is.markSupported()) is = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Every parser must start from this mark, and the reset after each parser returns here.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            int orientation = -1;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Runs even when the parser throws, so the stream is already rewound when the
                // exception reaches the caller.
                is.reset();
            }
            // An empty parser list, or every parser answering -1, falls through to the final -1.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(ArrayList parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) return ImageHeaderParser.ImageType.UNKNOWN;
        if (!is.markSupported()) is = new RecyclableBufferedInputStream(is, byteArrayPool);
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType result;
            try {
                result = parser.getType(is);
            } finally {
                is.reset();
            }
            // The first parser that recognises the format wins, and later parsers are not asked.
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(ArrayList parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) return ImageHeaderParser.ImageType.UNKNOWN;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType result;
            // The position is put back to 0, not to the position the buffer had on entry, so every
            // parser after the first starts reading at offset 0.
            try {
                result = parser.getType(buffer);
            } finally {
                ((Buffer) buffer).position(0);
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
