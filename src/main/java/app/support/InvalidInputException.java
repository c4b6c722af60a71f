/*
 * An exception whose two-argument form requires a non-empty status but passes only the message to
 * the superclass.
 */
package app.support;

import com.google.android.gms.common.internal.Preconditions;

public class InvalidInputException extends SupportException {
    public InvalidInputException(String status, String message) {
        super(message);
        // The status is only validated and then not stored; checkNotEmpty rejects null or empty
        // input.
        Preconditions.checkNotEmpty(status);
    }

    public InvalidInputException(String status) {
        super(status);
    }
}
