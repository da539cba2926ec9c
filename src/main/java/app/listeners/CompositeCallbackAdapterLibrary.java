// Library internals R8 merged into CompositeCallbackAdapter (Firebase components' listener registry and FirebasePerfRegistrar factory, Fresco's memory-cache params supplier); left out of the build.
package app.listeners;

import com.facebook.imagepipeline.cache.MemoryCacheParams;
import cache.CacheSettings;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.di.QualifiedKey;
import holders.ListenerHolder;
import registry.DeferredRegistry;
import registry.Listener;
import registry.ListenerRegistry;
import com.facebook.common.internal.Supplier;
import java.util.concurrent.TimeUnit;

/**
 * One object serves three roles through the untyped target. Each interface method casts target to
 * the type it needs, so an instance works only in the role its target matches.
 */
final class CompositeCallbackAdapterLibrary implements ComponentFactory, ListenerRegistry, Supplier {
    public final Object target;

    CompositeCallbackAdapterLibrary(Object obj) {
        this.target = obj;
    }

    @Override
    public void register(Listener listener) {
        ListenerHolder listenerHolder = (ListenerHolder) this.target;
        synchronized (listenerHolder) {
            // While the delegate is deferred, the listener is also kept in pending. The lock keeps
            // that step and the registration together.
            if (listenerHolder.delegate instanceof DeferredRegistry) {
                listenerHolder.pending.add(listener);
            }
            // The delegate registers every listener, whether it is deferred or not.
            listenerHolder.delegate.register(listener);
        }
    }

    @Override
    public Object create(ComponentContainer component) {
        // The target must be a QualifiedKey, and the container is passed through as given.
        return FirebasePerfRegistrar.createComponent((QualifiedKey) this.target, component);
    }

    @Override
    public Object get() {
        CacheSettings settings = (CacheSettings) this.target;
        // maxSize is the cache size and also the base of the eviction-queue size. The entry count
        // is Integer.MAX_VALUE and the eviction queue holds at most 50 entries.
        int maxSize = settings.maxSize;
        // The third value is maxSize times evictionRatio, truncated: 100 and 0.75 give 75. The
        // last value is 5000 ms.
        return new MemoryCacheParams(maxSize, Integer.MAX_VALUE, (int) (maxSize * settings.evictionRatio), 50, settings.maxEntrySize, TimeUnit.SECONDS.toMillis(5L));
    }
}
