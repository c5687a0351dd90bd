/*
 * Builds the static NOTICE bytes once, when the class loads: it Base64-decodes an embedded string
 * and, if the result starts with the gzip signature, inflates it. Each instance then counts calls
 * to recordUsage, and once a count passes the current threshold it may print NOTICE to standard
 * output. It prints only when the license info string contains " (AGPL-version)". The counters
 * belong to each instance and are not shared; LicenseHolder keeps one process-wide instance.
 */
package app.license;

import codec.Base64Tables;

import app.listeners2.Logger2;

import app.pool.MultiTaskHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

public final class AgplNotice
{
    /**
     * Decoded, and possibly inflated, notice bytes; null when the decoder meets a character whose
     * table code is below -5.
     */
    public static final byte[] NOTICE;
    /**
     * Calls counted since the last threshold was passed; reset to 0 each time it is passed.
     */
    public int usageCount;
    /**
     * Number of notices printed so far; it picks the next threshold.
     */
    public int reminderCount;
    /**
     * Thresholds: the first wait, the wait after the first notice, and the wait after every later
     * notice.
     */
    public final int[] notifyInterval;
    /**
     * Threshold currently compared against usageCount.
     */
    public int nextNotice;
    
    static {
        byte[] bytes;
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback below runs only
            // if that lookup fails; the Base64 text is ASCII either way.
            bytes = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo=".getBytes("UTF-8");
        }
        catch (final UnsupportedEncodingException ex) {
            bytes = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo=".getBytes();
        }
        // Base64 decoding, four input characters at a time
        final int length = bytes.length;
        final byte[] decodabet = Base64Tables.DECODABET;
        // Every four input characters give at most three bytes, so three quarters of the input
        // length is enough room.
        final byte[] outBuffer = new byte[length * 3 / 4];
        final byte[] quad = new byte[4];
        int index = 0;
        int quadPosition = 0;
        int outPosition = 0;
        byte[] decoded;
        while (true) {
            if (index < length) {
                // Masking to 7 bits keeps the table index within 0..127, even for bytes with the
                // high bit set.
                final byte cropped = (byte)(bytes[index] & 0x7f);
                final byte code = decodabet[cropped];
                if (code < -5) {
                    System.err.println(Logger2.newBuilder(index, "Bad Base64 input character at ", ": ").append(bytes[index]).append("(decimal)").toString());
                    decoded = null;
                    break;
                }
                if (code < -1) {
                    // white space is skipped
                    index++;
                    continue;
                }
                // Characters are gathered into quad until four are held; only then is a group
                // decoded.
                final int nextPosition = quadPosition + 1;
                quad[quadPosition] = cropped;
                if (nextPosition <= 3) {
                    quadPosition = nextPosition;
                    index++;
                    continue;
                }
                final byte third = quad[2];
                int decodedCount;
                // 61 is ASCII '=', the Base64 pad; a pad in third place means the group carries
                // just one byte, from the first two sextets.
                if (third == 61) {
                    outBuffer[outPosition] = (byte)(((decodabet[quad[0]] & 0xff) << 18 | (decodabet[quad[1]] & 0xff) << 12) >>> 16);
                    decodedCount = 1;
                }
                else {
                    final byte fourth = quad[3];
                    // A pad only in fourth place leaves three sextets, which is 18 bits, enough
                    // for two whole bytes.
                    if (fourth == 61) {
                        final int bits = (decodabet[quad[0]] & 0xff) << 18 | (decodabet[quad[1]] & 0xff) << 12 | (decodabet[third] & 0xff) << 6;
                        outBuffer[outPosition] = (byte)(bits >>> 16);
                        outBuffer[outPosition + 1] = (byte)(bits >>> 8);
                        decodedCount = 2;
                    }
                    else {
                        try {
                            // Four sextets are packed into 24 bits and then split into three
                            // bytes; for example, sextets 1, 2, 3, 4 give 0x0420C4, which becomes
                            // the bytes 0x04, 0x20, 0xC4.
                            final int firstBits = (decodabet[quad[0]] & 0xff) << 18;
                            final int upperBits = (decodabet[quad[1]] & 0xff) << 12 | firstBits | (decodabet[third] & 0xff) << 6;
                            final int bits = decodabet[fourth] & 0xff | upperBits;
                            outBuffer[outPosition] = (byte)(bits >> 16);
                            outBuffer[outPosition + 1] = (byte)(bits >> 8);
                            outBuffer[outPosition + 2] = (byte)bits;
                            decodedCount = 3;
                        }
                        catch (final Exception ex) {
                            // Prints each of the four characters with its table code.
                            final PrintStream out = System.out;
                            out.println((int)quad[0] + ": " + (int)decodabet[quad[0]]);
                            out.println((int)quad[1] + ": " + (int)decodabet[quad[1]]);
                            out.println((int)quad[2] + ": " + (int)decodabet[quad[2]]);
                            out.println((int)quad[3] + ": " + (int)decodabet[quad[3]]);
                            decodedCount = -1;
                        }
                    }
                }
                outPosition += decodedCount;
                // A group that ends in '=' ends decoding and falls through to the copy below; any
                // trailing group of fewer than four characters is dropped.
                if (cropped != 61) {
                    quadPosition = 0;
                    index++;
                    continue;
                }
            }
            // Trims the buffer to the bytes actually produced.
            decoded = new byte[outPosition];
            System.arraycopy(outBuffer, 0, decoded, 0, outPosition);
            break;
        }
        final int gZipSignature = 0x8B1F;
        // Reads the first two bytes little-endian; gzip data starts with 0x1F 0x8B, which reads as
        // 0x8B1F.
        if (decoded != null && decoded.length >= 4 && gZipSignature == (int)(decoded[0]&0xff | ((int)decoded[1]<<8 & 0xff00))) {
            final byte[] buffer = new byte[2048];
            ByteArrayOutputStream byteArrayOutputStream = null;
            ByteArrayInputStream byteArrayInputStream = null;
            GZIPInputStream gzipInputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayInputStream = new ByteArrayInputStream(decoded);
                gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                // Inflates in 2048-byte chunks until read returns -1.
                while (true) {
                    final int read = gzipInputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                decoded = byteArrayOutputStream.toByteArray();
            }
            catch (final IOException ex2) {
                // the decoded bytes are kept as they are
            }
            finally {
                try {
                    byteArrayOutputStream.close();
                }
                catch (final Exception ex3) {}
                try {
                    gzipInputStream.close();
                }
                catch (final Exception ex4) {}
                try {
                    byteArrayInputStream.close();
                }
                catch (final Exception ex5) {}
            }
        }
        NOTICE = decoded;
    }
    
    public AgplNotice() {
        usageCount=0;
        reminderCount=0;
        notifyInterval=new int[] { 10000, 5000, 1000 };
        // The first notice waits for notifyInterval[0], that is 10000.
        nextNotice=notifyInterval[0];
    }
    
    public void recordUsage() {
        // The count is compared before it is incremented: with a threshold of 10000, calls that
        // see old counts 0 to 10000 return at once, so the 10002nd call is the first to get past
        // this check.
        if ( this.usageCount++ <= this.nextNotice ) {
            return;
        }
        // The match has to come after index 0; whether a notice is printed or not, the count is
        // still reset below.
        if ( ( (String)MultiTaskHolder.initLicenseInfo().data ).indexOf( " (AGPL-version)" ) > 0 ) {
            // After the first notice the wait becomes 5000; after every later one it becomes 1000.
            if ( ++this.reminderCount == 1 ) {
                this.nextNotice= this.notifyInterval[1];
            }
            else {
                this.nextNotice= this.notifyInterval[2];
            }
            // The bytes are turned into text with the platform default charset.
            System.out.println( new String( AgplNotice.NOTICE ) );
        }
        this.usageCount=0;
    }
}
