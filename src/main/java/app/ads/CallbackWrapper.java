/*
 * Adapts a ResultCallback to a ResponseCallback: on success or failure, it first schedules a
 * TaskRunnable for the held RequestSession on the background executor, then forwards the outcome.
 */
package app.ads;

import app.ads3.PendingCall;

public final class CallbackWrapper implements ResultCallback {
	public Object first;
	public final Object second;

	public CallbackWrapper(RequestSession session, ResponseCallback callback) {
		this.first = callback;
		this.second = session;
	}

	public CallbackWrapper(RecordSource source, int[] indices) {
		this.first = RecordSources.open(source);
		this.second = indices;
	}

	public CallbackWrapper(PendingCall callback) {
		this.second = callback;
	}

	/**
	 * Both callbacks cast second to RequestSession and first to ResponseCallback, so they fit only
	 * objects built with the session constructor; the task is queued before the callback runs,
	 * even if the callback throws.
	 */
	@Override
	public void onSuccess(Object result) {
		RequestSession session = (RequestSession)this.second;
		AdResponse response = (AdResponse)result;
		AdExecutors.background.execute(new TaskRunnable(2, session));
		((ResponseCallback)this.first).onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error) {
		RequestSession session = (RequestSession)this.second;
		AdExecutors.background.execute(new TaskRunnable(2, session));
		((ResponseCallback)this.first).onFailure(error);
	}
}
