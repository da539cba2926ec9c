/*
 * Firebase component factory that builds a LibraryVersionImpl when asked: create fetches the
 * Context from the container and gives it to the stored provider to get the version string. The
 * component must declare Context as a dependency, as createComponentWithProvider does.
 */
package version.library;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider provider) {
        this.libraryName = libraryName;
        this.versionProvider = provider;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new LibraryVersionImpl(this.libraryName, this.versionProvider.getVersion(container.get(Context.class)));
    }
}
