/*
 * Builds, once at class load, a two-way table between single-byte codes 0–255 and Unicode
 * characters. CODE_TO_CHAR is indexed by code, and CHAR_TO_CODE maps a Character to its Integer
 * code. The static block first maps most codes to the char of the same value, then adds explicit
 * characters for the gaps; every entry goes through addMapping, which writes both tables.
 */
package encoding;

import java.util.HashMap;

/**
 * Maps between the character codes of this encoding and Unicode characters.
 */
public final class PdfDocEncoding
{
    public static final int[] CODE_TO_CHAR = new int[256];

    public static final HashMap CHAR_TO_CODE = new HashMap<>(256);

    static
    {
        // identity up to 256
        for (int i = 0; i < 256; i++)
        {
            // Skips 0x18–0x1F, 0x7F–0xA0 and 0xAD; for example, 0x41 maps to 'A'. The calls below
            // fill every skipped code except 0xAD, whose slot stays 0 and which has no reverse
            // entry.
            if (i <= 0x17 || i >= 0x20 && i <= 0x7E || i >= 0xA1 && i != 0xAD)
            {
                addMapping((char)i, i);
            }
        }

        // codes that map to a character other than their own value
        addMapping('\u02D8', 0x18);
        addMapping('\u02C7', 0x19);
        addMapping('\u02C6', 0x1A);
        addMapping('\u02D9', 0x1B);
        addMapping('\u02DD', 0x1C);
        addMapping('\u02DB', 0x1D);
        addMapping('\u02DA', 0x1E);
        addMapping('\u02DC', 0x1F);
        addMapping('\uFFFD', 0x7F);
        addMapping('\u2022', 0x80);
        addMapping('\u2020', 0x81);
        addMapping('\u2021', 0x82);
        addMapping('\u2026', 0x83);
        addMapping('\u2014', 0x84);
        addMapping('\u2013', 0x85);
        addMapping('\u0192', 0x86);
        addMapping('\u2044', 0x87);
        addMapping('\u2039', 0x88);
        addMapping('\u203A', 0x89);
        addMapping('\u2212', 0x8A);
        addMapping('\u2030', 0x8B);
        addMapping('\u201E', 0x8C);
        addMapping('\u201C', 0x8D);
        addMapping('\u201D', 0x8E);
        addMapping('\u2018', 0x8F);
        addMapping('\u2019', 0x90);
        addMapping('\u201A', 0x91);
        addMapping('\u2122', 0x92);
        addMapping('\uFB01', 0x93);
        addMapping('\uFB02', 0x94);
        addMapping('\u0141', 0x95);
        addMapping('\u0152', 0x96);
        addMapping('\u0160', 0x97);
        addMapping('\u0178', 0x98);
        addMapping('\u017D', 0x99);
        addMapping('\u0131', 0x9A);
        addMapping('\u0142', 0x9B);
        addMapping('\u0153', 0x9C);
        addMapping('\u0161', 0x9D);
        addMapping('\u017E', 0x9E);
        // U+FFFD is mapped twice, so the reverse table keeps this later code 0x9F, while 0x7F
        // still decodes to U+FFFD.
        addMapping('\uFFFD', 0x9F);
        addMapping('\u20AC', 0xA0);
    }

    /**
     * encoding must be 0–255, or the array store throws ArrayIndexOutOfBoundsException; a later
     * call for the same char replaces its reverse entry.
     */
    public static void addMapping(char c, int encoding)
    {
        CODE_TO_CHAR[encoding] = c;
        CHAR_TO_CODE.put(c, encoding);
    }

}
