// Stand-in for UMP's ConsentRequestParameters (the UMP SDK is not served here).
// The stand-in update ignores its parameters, so it carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
