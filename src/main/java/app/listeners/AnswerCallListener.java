/*
 * Answers CallHolder.activeCall as audio-only when there is one, then stops the call service
 * through CallServiceController in every case, even with no active call.
 */
package app.listeners;

import android.telecom.Call;
import android.view.View;

import app.callnotify.CallHolder;
import app.call.CallServiceController;

import com.selmevo.contacts.dialer.activities.CallActivity;

/** Answers the current call, then calls CallServiceController.stop(). */
public final class AnswerCallListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    int i = CallActivity.DEFAULT_INDEX;
    Call call = CallHolder.activeCall;
    if (call != null) {
      call.answer(0);
    }
    CallServiceController.stop();
  }
}
