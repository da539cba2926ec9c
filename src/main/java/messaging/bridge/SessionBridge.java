/*
 * Adapts AnalyticsClient to the AnalyticsApi interface. getEntries, getLimit, getProperties and
 * generateId call the controller directly and return its answer. applyBundle, beginTag, endTag,
 * logEvent and clearEvent wrap their arguments in a task and pass it to controller.execute, with
 * no result returned. The fetch methods give their task a ResultWaiter, block on waitFor, and turn
 * what came back into a String through ResultWaiter.extract.
 */
package messaging.bridge;

import app.analytics.AnalyticsClient;
import app.analytics.ApplyBundleTask;
import app.analytics.BeginTagTask;
import app.analytics.ClearEventTask;
import app.analytics.EndTagTask;
import app.analytics.FetchAppIdTask;
import app.analytics.FetchClassNameTask;
import app.analytics.FetchIdTask;
import app.analytics.FetchNameTask;
import app.analytics.LogEventTask;
import app.analytics.ResultWaiter;

import app.ads3.AnalyticsApi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class SessionBridge implements AnalyticsApi {
    public final AnalyticsClient controller;

    public SessionBridge(AnalyticsClient controller) {
        this.controller = controller;
    }

    @Override
    public final List getEntries(String originPkg, String protocol) {
        return this.controller.getEntries(originPkg, protocol);
    }

    @Override
    public final int getLimit(String originId) {
        return this.controller.getLimit(originId);
    }

    @Override
    public final Map getProperties(String originPkg, String protocol, boolean includeEncrypted) {
        return this.controller.getProperties(originPkg, protocol, includeEncrypted);
    }

    @Override
    public final void applyBundle(Bundle data) {
        // The controller is passed into each task as well as receiving it, so the task can act on
        // that same client when run.
        this.controller.execute(new ApplyBundleTask(this.controller, data));
    }

    @Override
    public final void beginTag(String tag) {
        this.controller.execute(new BeginTagTask(this.controller, tag));
    }

    @Override
    public final void logEvent(String originId, String protocol, Bundle data) {
        // logEvent always passes true as the last task argument; callers cannot change it here.
        this.controller.execute(new LogEventTask(this.controller, originId, protocol, data, true));
    }

    @Override
    public final String fetchName() {
        // A fresh waiter per call keeps one fetch from reading another's result.
        ResultWaiter result = new ResultWaiter();
        this.controller.execute(new FetchNameTask(this.controller, result));
        // The task must be handed to execute before waitFor, since that task is what fills the
        // waiter.
        return (String) ResultWaiter.extract(result.waitFor(500), String.class);
    }

    @Override
    public final String fetchClassName() {
        ResultWaiter result = new ResultWaiter();
        this.controller.execute(new FetchClassNameTask(this.controller, result));
        return (String) ResultWaiter.extract(result.waitFor(500), String.class);
    }

    @Override
    public final String fetchId() {
        ResultWaiter result = new ResultWaiter();
        this.controller.execute(new FetchIdTask(this.controller, result));
        // fetchId passes 50 to waitFor, while the other three fetches pass 500.
        return (String) ResultWaiter.extract(result.waitFor(50), String.class);
    }

    @Override
    public final String fetchAppId() {
        ResultWaiter result = new ResultWaiter();
        this.controller.execute(new FetchAppIdTask(this.controller, result));
        return (String) ResultWaiter.extract(result.waitFor(500), String.class);
    }

    @Override
    public final long generateId() {
        // Answered by the controller directly, with no task or waiter.
        return this.controller.generateId();
    }

    @Override
    public final void endTag(String tag) {
        this.controller.execute(new EndTagTask(this.controller, tag));
    }

    @Override
    public final void clearEvent(String originId, String protocol, Bundle data) {
        this.controller.execute(new ClearEventTask(this.controller, originId, protocol, data));
    }
}
