/*
 * Collects modules for an AdsComponent and builds it. build checks that the config and state
 * modules are set, while the user and session modules set through withFirst and withSecond are
 * passed on as they are, null included. Each build makes a new CapacityModule and DefaultModule.
 */
package app.ads;

public final class PipelineBuilder implements ComponentBuilder {
    public SessionModule sessionProvider;
    public ConfigModule configProvider;
    public final DataStore dataStore;
    public StateModule stateProvider;
    public UserModule userProvider;

    public PipelineBuilder(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public final ComponentBuilder withFirst(UserModule userModule) {
        this.userProvider = userModule;
        return this;
    }

    @Override
    public final ComponentBuilder withSecond(SessionModule sessionModule) {
        this.sessionProvider = sessionModule;
        return this;
    }

    @Override
    public final AdsComponent build() {
        Checks.requireSet(this.configProvider, ConfigModule.class);
        Checks.requireSet(this.stateProvider, StateModule.class);
        return new AdsComponent(this.dataStore, new CapacityModule(4), this.configProvider, this.stateProvider, new DefaultModule(), this.userProvider, this.sessionProvider);
    }
}
