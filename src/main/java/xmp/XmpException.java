package xmp;

/**
 * This checked exception is thrown by the XMP Toolkit.
 * The {@link #errorCode errorCode} and the message don't contain localized strings.
 */
public final class XmpException extends Exception {

    /**
     * A numeric error code indicating the problem that was detected.
     */
    public final int errorCode;

    /**
     * Constructs an XMPException with no inner exception.
     *
     * @param message The error message for this exception.
     * @param errorCode An application specific error code.
     */
    public XmpException(String message, int errorCode){
        super(message);
        // The code is final, so it keeps the value passed here for the life of the exception.
        this.errorCode = errorCode;
    }

    /**
     * Constructs an XMPException with an inner exception.
     *
     * @param message The error message for this exception.
     * @param errorCode An application specific error code.
     * @param cause A reference to the inner exception.
     */
    public XmpException(String message, int errorCode, Exception cause){
        // The cause is chained, so its stack trace is reported under this exception.
        super(message, cause);
        this.errorCode = errorCode;
    }
}
