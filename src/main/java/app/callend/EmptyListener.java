/*
 * handle ignores the provider it is given, so registering this handler has no effect.
 */
package app.callend;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** A deferred-handler that does nothing: the start of an empty listener chain. */
public final class EmptyListener implements Deferred.DeferredHandler {
  @Override
  public void handle(Provider provider) {}
}
