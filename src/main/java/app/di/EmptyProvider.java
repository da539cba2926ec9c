/*
 * A Provider with no state whose get always returns null.
 */
package app.di;

import com.google.firebase.inject.Provider;

/** The provider in place before a delegate is set; it provides nothing. */
public final class EmptyProvider implements Provider {
  @Override
  public Object get() {
    return null;
  }
}
