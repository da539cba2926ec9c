/*
 * Adds nothing to ExecutorHandler: it passes its executor, processor, callback and context to the
 * parent constructor unchanged.
 */
package app.ads;

import android.content.Context;

import core.RequestProcessor;
import support.ResultCallback;

import java.util.concurrent.Executor;

public final class ContextExecutorHandler extends ExecutorHandler {
    public ContextExecutorHandler(Executor executor, RequestProcessor processor, ResultCallback callback, Context context) {
        super(executor, processor, callback, context);
    }
}
