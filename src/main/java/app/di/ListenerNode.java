/*
 * Joins two handlers into one, so a chain of any length grows by wrapping the previous chain with
 * one new listener.
 */
package app.di;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** One link of a listener chain: hands the provider to the earlier listeners, then to its own. */
public final class ListenerNode implements Deferred.DeferredHandler {
  public final Deferred.DeferredHandler previous;
  public final Deferred.DeferredHandler listener;

  public ListenerNode(Deferred.DeferredHandler previous, Deferred.DeferredHandler listener) {
    this.previous = previous;
    this.listener = listener;
  }

  @Override
  public void handle(Provider provider) {
    // previous runs first, so handlers fire in the order they were added. An exception in previous
    // keeps listener from running.
    previous.handle(provider);
    listener.handle(provider);
  }
}
