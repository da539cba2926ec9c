/*
 * Builds a new SignalRequest on each create() call from the signal set's current result, the
 * module-provided SignalConfig and the session module's SignalOptions.
 */
package app.ads;

import java.util.Set;

public final class SignalRequestFactory implements Provider {
	public final SupplierSet signals;
	public final ModuleFactories moduleFactories;
	public final ModuleSource moduleSource;

	public SignalRequestFactory(SupplierSet signals, ModuleFactories moduleFactories, ModuleSource moduleSource) {
		this.signals = signals;
		this.moduleFactories = moduleFactories;
		this.moduleSource = moduleSource;
	}

	@Override
	public final Object create() {
		Set set = this.signals.create();
		SignalConfig signalConfig = moduleFactories.provide();
		// The options come from casting moduleSource.module to SessionModule, and are then checked
		// with NullChecks.checkProvided before use.
		SignalOptions options = (SignalOptions)((SessionModule)moduleSource.module).options;
		NullChecks.checkProvided(options);
		return new SignalRequest(set, signalConfig, options);
	}
}
