/*
 * A SAX exception carrying a parse error message and, optionally, the exception that caused it.
 */
package app.numparse;

public final class ParseException2 extends org.xml.sax.SAXException {

    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(String message, Exception exception) {
        super(message, exception);
    }
}
