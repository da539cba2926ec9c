package version.library;

import supply.ConstantFactory;

import android.content.Context;

import app.di.Requirement;
import app.di.ServiceDescriptor;

public final class LibraryVersionComponents {

    public static ServiceDescriptor<?> createComponent(String libraryName, String version) {
        // The version is checked now, so a null version fails when the component is built, not
        // when it is resolved.
        LibraryVersionImpl libraryVersion = new LibraryVersionImpl(libraryName, version);
        ServiceDescriptor.Builder builder = ServiceDescriptor.builder(LibraryVersion.class);
        builder.kind = 1;
        builder.factory = new ConstantFactory(libraryVersion);
        return builder.build();
    }

    public static ServiceDescriptor<?> createComponentWithProvider(String libraryName, VersionProvider<Context> versionProvider) {
        ServiceDescriptor.Builder builder = ServiceDescriptor.builder(LibraryVersion.class);
        builder.kind = 1;
        // Declaring Context lets the container supply it to LibraryVersionComponent, which needs
        // it to get the version.
        builder.add(Requirement.required(Context.class));
        builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.build();
    }

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }
}
