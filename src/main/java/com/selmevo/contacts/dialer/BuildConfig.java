package com.selmevo.contacts.dialer;

/**
 * The build constants the code reads (Gradle would generate this class).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
