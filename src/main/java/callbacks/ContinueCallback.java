/*
 * Implements a Kotlin Function0 so it can be passed where a no-argument callback is expected. When
 * it runs, it stores a preference, starts SplashActivity in a task it clears, and closes the
 * current activity.
 */
package callbacks;

import android.app.ActivityOptions;
import android.content.Intent;

import app.ads2.AdsUtilsKt;

import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the interstitial shown when the language is changed from settings (kind 1): stores
 * language_change and restarts the app at SplashActivity in a fresh task, the same steps
 * LanguageActivity.continueWithLanguage takes when no ad is shown.
 */
public final class ContinueCallback implements Function0 {
    /**
     * Stored but never read by invoke, so every instance behaves the same whatever kind it holds.
     */
    public final int kind;
    public final LanguageActivity activity;

    public ContinueCallback(int kind, LanguageActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LanguageActivity activity = this.activity;
        // The preference is written before the new task starts, so code that runs from
        // SplashActivity onward can find it already set.
        AdsUtilsKt.putBooleanPref(AdsUtilsKt.getPrefs(activity), "language_change", true);
        Intent intent = new Intent(activity, (Class<?>) SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the old task. Without CLEAR_TASK,
        // earlier screens would stay behind the new splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, com.selmevo.contacts.dialer.R.anim.fade_in, com.selmevo.contacts.dialer.R.anim.fade_out).toBundle());
        // Finishing after startActivity makes sure this activity does not stay reachable with Back
        // if the clear did not remove it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
