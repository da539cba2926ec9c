/*
 * Factory that wraps the set from its SetSource in a new SetWrapper on every get call.
 */
package app.ads;

public final class SetProvider implements ValueFactory {
    public final SetSource sets;

    public SetProvider(SetSource sets) {
        this.sets = sets;
    }

    @Override
    public final Object get() {
        return new SetWrapper(this.sets.get());
    }
}
