/*
 * Protobuf lite enum of three error codes numbered 0 to 2; forNumber returns null for any other
 * number, and the verifier accepts only numbers forNumber knows.
 */
package graph.config;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
    UNKNOWN_ERROR(0),
    INVALID_ARGUMENT(1),
    INTERNAL_ERROR(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static ErrorCode forNumber(int number) {
        for (ErrorCode code : values()) {
            if (code.value == number) {
                return code;
            }
        }
        return null;
    }

    public static Internal.EnumVerifier getVerifier() {
        return number -> forNumber(number) != null;
    }
}
