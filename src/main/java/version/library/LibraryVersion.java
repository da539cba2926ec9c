/*
 * An abstract pair of getters that each subclass fills with a library name and a version string.
 */
package version.library;

/** A library's name and version, as listed in the user agent. */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
