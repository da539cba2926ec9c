/*
 * Adapts a ready-made object to Firebase's component factory interface. create ignores the
 * container it is given and returns the stored value, so every lookup shares that one instance.
 */
package supply;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A component factory that hands back the same value on every create call. */
public final class ConstantFactory implements ComponentFactory {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return this.value;
    }
}
