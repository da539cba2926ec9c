// Firebase components' LazySet (R8-merged into AdRunnable's other branch): adds a provider, or its value once built.
package ads;

import components.LazyCollection;
import inject.ValueProvider;

/**
 * run casts target to LazyCollection and argument to ValueProvider, so other types throw
 * ClassCastException.
 */
final class AdRunnableLibrary {
    final Object target;
    final Object argument;

    AdRunnableLibrary(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    public final void run() {
                LazyCollection collection = (LazyCollection) this.target;
                ValueProvider adFactory = (ValueProvider) this.argument;
                // The values null check and the add happen under one lock. Otherwise the factory
                // could land in pending after the values were already built.
                synchronized (collection) {
                    if (collection.values == null) {
                        collection.pending.add(adFactory);
                    } else {
                        // Once values exist, the provider is resolved at once and its result is
                        // added, so pending only grows before values are built.
                        collection.values.add(adFactory.get());
                    }
                }
    }
}
