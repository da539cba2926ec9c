// Stand-in for UMP's FormError (the UMP SDK is not served here): the getters the app reads.
// The stand-ins never fail, so nothing makes one.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    private FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
