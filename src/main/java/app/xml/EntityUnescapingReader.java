package app.xml;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

// High-level explanation:
//
// This class extends PushbackReader to filter control characters out of XML text.
// Raw control characters and numeric character references to control characters
// (like "&#1;" or "&#x1F;") are replaced with a space.
//
// The code works as follows:
// - It maintains an internal state to track which characters are being processed.
// - It reads characters one by one from the underlying PushbackReader.
// - When it encounters an '&', it starts parsing a possible numeric character reference.
// - It updates the internal state and reference value based on the characters read.
// - When the reference is complete and names a control character, a space is returned;
//   otherwise the whole sequence is pushed back and read again unchanged.
// - It handles control characters by replacing them with spaces.
public final class EntityUnescapingReader extends PushbackReader {

    /**
     * States: 0 is plain text, 1 follows '&', 2 follows "&#", 3 reads hex digits after "&#x", 4
     * reads decimal digits, and 5 replays a rejected sequence whose first character passes through
     * unchanged.
     */
    public int state;
    public int entityValue;
    public int digitCount;

    /**
     * entityBufLen must be at least 8, the longest sequence unread at once, or unread throws
     * IOException.
     */
    public EntityUnescapingReader(Reader in, int entityBufLen) {
        super(in, entityBufLen);
    }

    @Override
    public final int read(char[] cbuf, int start, int len) throws IOException {
        int count = 0;
        // Holds one candidate reference. Eight characters fit the longest one held: "&#x" plus
        // five hex digits, or "&#" plus six decimal digits. Every exit from the loop leaves it
        // empty or pushed back, so nothing is lost between calls.
        final char[] entityBuf = new char[8];
        int entityLen = 0;
        boolean cont = true;

        while (cont && count < len) {
            cont = super.read(entityBuf, entityLen, 1) == 1;
            if (cont) {
                char ch = entityBuf[entityLen];
                switch (state) {
                    case 0:
                        if (ch == '&') {
                            state = 1;
                        }
                        break;
                    case 1:
                        if (ch == '#') {
                            state = 2;
                        } else {
                            state = 5;
                        }
                        break;
                    case 2:
                        // Only a lowercase 'x' starts a hex reference, so "&#X1F;" passes through
                        // as text.
                        if (ch == 'x') {
                            entityValue = 0;
                            digitCount = 0;
                            state = 3;
                        } else if (('0' <= ch) && (ch <= '9')) {
                            entityValue = Character.digit(ch, 10);
                            digitCount = 1;
                            state = 4;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        if ((('0' <= ch) && (ch <= '9')) ||
                                (('a' <= ch) && (ch <= 'f')) ||
                                (('A' <= ch) && (ch <= 'F'))) {
                            entityValue = (entityValue * 16) + Character.digit(ch, 16);
                            digitCount++;
                            // At most four hex digits are allowed; a fifth rejects the sequence.
                            state = digitCount <= 4 ? 3 : 5;
                        } else if ((ch == ';') && (digitCount > 0) &&
                                XmlChars.isControlChar((char)entityValue)) {
                            state = 0;
                            ch = (char)entityValue;
                        } else {
                            state = 5;
                        }
                        break;
                    case 4:
                        if (('0' <= ch) && (ch <= '9')) {
                            entityValue = (entityValue * 10) +
                                    Character.digit(ch, 10);
                            digitCount++;
                            // At most five decimal digits are allowed; a sixth rejects the
                            // sequence.
                            state = digitCount <= 5 ? 4 : 5;
                        } else if ((ch == ';') && (entityValue <= 0xFFFF) &&
                                XmlChars.isControlChar((char)entityValue)) {
                            state = 0;
                            ch = (char)entityValue;
                        } else {
                            state = 5;
                        }
                        break;
                    case 5:
                        // pushed-back sequence: pass its first character through unchanged
                        state = 0;
                        break;
                }
                switch (state) {
                    case 0:
                        if (XmlChars.isControlChar(ch)) {
                            cbuf[start++] = ' ';
                        } else {
                            cbuf[start++] = ch;
                        }
                        count++;
                        entityLen = 0;
                        break;
                    case 5:
                        entityLen++;
                        // The current character is unread together with the held ones, so the
                        // whole sequence is read again in its original order.
                        unread(entityBuf, 0, entityLen);
                        entityLen = 0;
                        break;
                    default:
                        entityLen++;
                        break;
                }
            } else {
                // end of input inside a reference: push it back and read it again as plain text
                if (entityLen > 0) {
                    unread(entityBuf, 0, entityLen);
                    entityLen = 0;
                    state = 5;
                    cont = true;
                }
            }
        }
        // -1 is returned only when the input ended and nothing was copied; a len of 0 returns 0.
        if ((count > 0) || cont) {
            return count;
        } else {
            return -1;
        }
    }
}
