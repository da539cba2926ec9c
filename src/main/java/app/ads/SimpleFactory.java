/*
 * Factory that returns a new object on each get, chosen by switchingField: 0 gives a SIGNALS
 * SignalRequest, 1 an ExecutorSignalSource on the default executor, and any other value an
 * EmptySignal.
 */
package app.ads;

public final class SimpleFactory implements ValueFactory {
    public final int switchingField;

    public SimpleFactory(int i) {
        this.switchingField = i;
    }

    @Override
    public final Object get() {
        int i = this.switchingField;
        switch (i) {
            case 0:
                return new SignalRequest(SignalType.SIGNALS, "");
            case 1:
                ExecutorHandle executor = ExecutorRegistry.DEFAULT;
                // The registry default executor is checked for null before it is wrapped.
                Checks.requireNonNull(executor);
                return new ExecutorSignalSource(executor);
            default:
                return new EmptySignal();
        }
    }
}
