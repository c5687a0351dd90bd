/*
 * Encodes a bitmap resource as JPEG at quality 100 into memory and returns the bytes as a
 * ByteArrayResource, recycling the input resource.
 */
package app.transcode;

import app.codec.Options;

import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.buffers.ByteArrayResource;

/**
 * Transcodes bitmap resources into JPEG-encoded bytes.
 */
public final class BitmapToJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> FontResource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        FontResource.get().compress(format, quality, os);
        // The bytes are already in the stream, so the source is recycled; callers must not use it
        // afterwards.
        FontResource.recycle();

        return new ByteArrayResource(os.toByteArray());
    }
}
