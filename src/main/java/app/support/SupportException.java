package app.support;

/**
 * Base of the support package's checked exceptions; carries a message only.
 */
public class SupportException extends Exception {
    public SupportException(String message) {
        super(message);
    }
}
