/*
 * Holds a value fixed at construction and returns it from getValue; disposing notifies the
 * DisposeTarget passed as context.
 */
package app.ads;

import state.DisposableValue;

public final class ValueHolder implements ValueSource, DisposableValue {
    public final Object value;

    public ValueHolder(OwnerScope owner, Object value, long priority) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void dispose(Object ctx) {
        // The context must be a DisposeTarget, or this cast throws ClassCastException.
        DisposeTarget target = (DisposeTarget) ctx;
        target.onDisposed();
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
