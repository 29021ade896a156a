/*
 * Checked exception that carries an integer status code beside a message, with an optional cause;
 * the message must pass checkNotEmpty.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public class StatusException extends Exception {
    /**
     * Set once by either constructor and read through getCode.
     */
    public final int code;

    public StatusException(String message, int code) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public StatusException(String message, int code, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }
}
