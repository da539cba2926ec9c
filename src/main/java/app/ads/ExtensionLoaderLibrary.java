// Google Mobile Ads SDK internals: the extension-extractor loader (R8-merged into app.ads.ExtensionLoader) over SDK types that exist nowhere here (ConstructorLookup, StreamExtractor); kept out of the build.
package app.ads;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds an extractor constructor lazily and builds extractors from it. After the first
 * ClassNotFoundException it remembers the class is missing and stops looking it up.
 */
final class ExtensionLoaderLibrary {
	public final Object provider;
	/**
	 * Also the monitor for the lookup; nothing in this class ever sets it back to false.
	 */
	public final Object extensionMissing;

	ExtensionLoaderLibrary(ConstructorLookup extensionLoader) {
		provider = extensionLoader;
		extensionMissing = new AtomicBoolean(false);
	}

	public StreamExtractor createExtractor(Object... objArr) {
		Constructor constructor;
		// The lock keeps concurrent callers from running the lookup at the same time or racing on
		// the missing flag.
		synchronized ((AtomicBoolean) extensionMissing) {
			if (((AtomicBoolean) this.extensionMissing).get()) {
				constructor = null;
			} else {
				try {
					constructor = ((ConstructorLookup) provider).find();
				} catch (ClassNotFoundException e) {
					// Remember that the extension is absent so the lookup is not retried
					((AtomicBoolean) this.extensionMissing).set(true);
					constructor = null;
				} catch (Exception e) {
					// Other lookup failures are not remembered, so a later call tries the lookup
					// again.
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		// A null result means no extension rather than an error, and callers must handle it.
		if (constructor == null) return null;
		try {
			// objArr is passed to the constructor as its arguments; any construction failure
			// becomes an IllegalStateException.
			return (StreamExtractor) constructor.newInstance(objArr);
		} catch (Exception e) {
			throw new IllegalStateException("Unexpected error creating extractor", e);
		}
	}
}
