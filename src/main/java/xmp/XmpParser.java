package xmp;

import options.ParseOptions;
import pool.GrowableByteBuffer;
import stream.StreamSource;
import xml.XmpMetaParser;
import xml.XmpSchemaRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Loading this class also runs the static block below, which builds the schema registry.
 */
public final class XmpParser {

    /**
     * Parses XMP data. The parse options decide whether a stream is read into a buffer
     * before it is processed.
     * <p>
     * An {@link XmpException} is passed on without being declared; it is thrown if the
     * input is empty or cannot be read.
     *
     * @param input The XMP data.
     */
    public static void parse(byte[] input){
        try {
            // reading this field loads the parser class before the input is handled
            Object lock = XmpMetaParser.lock;
            final Object source = input;
            if (source instanceof String && ((String) source).length() == 0){
                throw new XmpException("Parameter must not be null or empty", 4);
            }
            final ParseOptions options = new ParseOptions();
            options.setFlag(24, true);
            if (source instanceof InputStream){
                final var inputStream = (InputStream) source;
                // read from the InputStream source
                if (options.hasFlag(16) || options.hasFlag(8)) {
                    try {
                        final GrowableByteBuffer buffer = new GrowableByteBuffer();
                        buffer.encoding = null;
                        buffer.length = 0;
                        buffer.data = new byte[16384];
                        int readCount;
                        // Reads 16384-byte chunks, each appended at offset length. A read of 0 or
                        // less, or one shorter than 16384, ends the loop: a 40000-byte stream
                        // reads 16384, 16384, then 7232.
                        while (true) {
                            readCount = inputStream.read((byte[]) buffer.data, buffer.length, 16384);
                            if (readCount <= 0) {
                                break;
                            }
                            buffer.length = readCount + buffer.length;
                            if (readCount != 16384) {
                                break;
                            }
                            // Grows the array so the next 16384-byte read at offset length fits.
                            buffer.ensureCapacity(16384 + buffer.length);
                        }
                        XmpMetaParser.process(buffer, options);
                        // throws NullPointerException if processing returns
                        throw null;
                    } catch (IOException ex) {
                        // A read failure becomes error code 204, with the IOException kept as the
                        // cause.
                        throw new XmpException("Error reading the XML-file", 204, ex);
                    }
                } else {
                    new StreamSource(inputStream);
                    XmpMetaParser.initialize();
                    // throws NullPointerException if initializing returns
                    throw null;
                }
            } else {
                // read from a byte[]
                byte[] bytes = input;
                final GrowableByteBuffer buffer = new GrowableByteBuffer();
                buffer.encoding = null;
                // The caller's array is used directly, not copied.
                buffer.data = bytes;
                // A null input fails here with a NullPointerException, which the catch below
                // passes on unchanged.
                buffer.length = bytes.length;
                XmpMetaParser.process(buffer, options);
                // throws NullPointerException if processing returns
                throw null;
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, is rethrown as it is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // passes checked exceptions on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so this cast is never checked. The return type only lets callers write
        // "throw".
        throw (T) throwable;
    }

    // ---------------------------------------------------------------------------------------------
    // The registry is initialized in a static block.

    static{
        // The three maps start empty before any schema is loaded.
        final XmpSchemaRegistry schemaRegistry = new XmpSchemaRegistry();
        schemaRegistry.namespaces = new HashMap<>();
        schemaRegistry.prefixes = new HashMap<>();
        schemaRegistry.aliases = new HashMap<>();
        // Matches any single one of the characters / * ? [ ].
        schemaRegistry.pattern = Pattern.compile("[/*?\\[\\]]");
        try{
            schemaRegistry.loadCoreSchemas();
            schemaRegistry.loadExtensions();
        } catch (XmpException e){
            // A RuntimeException thrown from a static block makes class loading fail with
            // ExceptionInInitializerError.
            throw new RuntimeException("The XMPSchemaRegistry cannot be initialized!");
        }
    }
}
