/*
 * Function1 callback whose action code picks the screen it serves. Code 0 stores the AppLanguage
 * it receives as the LanguageActivity's selection. Any other code logs a Firebase Analytics event
 * for a RingtoneActivity.
 */
package app.listeners;

import android.os.Bundle;

import app.contacts.model.AppLanguage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.RingtoneActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LanguageSettingsHandler implements Function1 {
    public final int action;
    public final FullscreenActivity target;

    public LanguageSettingsHandler(FullscreenActivity fullscreenActivity, int i) {
        this.action = i;
        this.target = fullscreenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                LanguageActivity activity = (LanguageActivity) this.target;
                activity.selectedLanguage = (AppLanguage) obj;
                return Unit.INSTANCE;
            }
            default: {
                RingtoneActivity activity = (RingtoneActivity) this.target;
                // The event name is the received string plus "_settings", so "ringtone" logs
                // "ringtone_settings".
                String event = ((String) obj).concat("_settings");
                FirebaseAnalytics.getInstance(activity).logEvent(event, new Bundle());
                return Unit.INSTANCE;
            }
        }
    }
}
