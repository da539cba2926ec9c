package app.di;

import app.callend.EmptyListener;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A {@link Provider} that is backed by another {@link Provider}. Listeners added while no delegate
 * is available are chained and kept until one is.
 */
public final class DelegatingProvider<T> implements Provider<T>, Deferred<T> {
  /**
   * Listener chain used while no delegate is set.
   */
  public static final EmptyListener EMPTY_LISTENER = new EmptyListener();
  public DeferredHandler<T> listeners;

  public static final EmptyProvider UNINITIALIZED = new EmptyProvider();
  public volatile Provider<T> delegate;

  public DelegatingProvider(EmptyListener listeners, Provider delegate) {
    this.listeners = listeners;
    this.delegate = delegate;
  }

  @Override
  public T get() {
    return delegate.get();
  }

  @Override public void whenAvailable(DeferredHandler<T> listener) {
    // Unlocked fast path: once the delegate is no longer UNINITIALIZED, the listener is called at
    // once.
    Provider<T> realProvider = delegate;
    if (realProvider != UNINITIALIZED) {
      listener.handle(realProvider);
      return;
    }
    synchronized (this) {
      // Re-read under the lock, because the delegate may have been set after the unlocked read.
      realProvider = delegate;
      if (realProvider != UNINITIALIZED) {
        // Fall through from double-check lock.
      } else {
        // Prepends the listener to the chain kept for later notification.
        listeners = new ListenerNode(listeners, listener);
        return;
      }
    }
    // A delegate is available; notify the listener outside the lock.
    listener.handle(realProvider);
  }
}
