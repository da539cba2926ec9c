/*
 * Provider whose kind selects what the supplier yields: kind 0 wraps a utility from a
 * UtilitySupplier, while kinds 1, 2 and any other value each take a listener from the supplier and
 * pair it with the shared background executor. The three listener cases differ only in the cast,
 * which checks that the supplier yields the expected listener type.
 */
package app.ads;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Supplier provider;

    public ProviderFactory(Supplier supplier, int kind) {
        this.kind = kind;
        this.provider = supplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new UtilityWrapper(((UtilitySupplier)this.provider).get());
            case 1:
                EventListener eventListener = (EventListener)this.provider.get();
                AdExecutor executor = AdExecutors.background;
                // Checks that the shared background executor is set before pairing; the same check
                // precedes each pairing below.
                Checks.notNull(executor);
                return new ExecutorPair(eventListener, executor);
            case 2:
                StateListener stateListener = (StateListener)this.provider.get();
                AdExecutor executor2 = AdExecutors.background;
                Checks.notNull(executor2);
                return new ExecutorPair(stateListener, executor2);
            default:
                ResultListener resultListener = (ResultListener)this.provider.get();
                AdExecutor executor3 = AdExecutors.background;
                Checks.notNull(executor3);
                return new ExecutorPair(resultListener, executor3);
        }
    }
}
