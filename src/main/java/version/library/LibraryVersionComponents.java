/*
 * Builds Firebase set components that each add one LibraryVersion: createComponent wraps a fixed
 * instance in a ConstantFactory, while createComponentWithProvider reads the version from a
 * Context when the component is created. intoSetBuilder makes each result contribute an element to
 * the LibraryVersion set.
 */
package version.library;

import supply.ConstantFactory;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    public static Component<?> createComponent(String libraryName, String version) {
        // Built eagerly, so a null version throws here, at registration time.
        LibraryVersionImpl libraryVersion = new LibraryVersionImpl(libraryName, version);
        Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
        builder.factory(new ConstantFactory(libraryVersion));
        return builder.build();
    }

    public static Component<?> createComponentWithProvider(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
        // Requiring Context is what lets LibraryVersionComponent.create obtain it from the
        // container.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, versionProvider));
        return builder.build();
    }

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }
}
