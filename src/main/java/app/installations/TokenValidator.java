package app.installations;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static TokenValidator instance;
    /**
     * This is 3600 seconds. A token ending sooner than that is treated as already expired.
     */
    public static final long TOKEN_REFRESH_THRESHOLD_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    // A missing token, or one that expires within the threshold, counts as expired.
    public final boolean isAuthTokenExpired(PersistedInstallationEntry state) {
        // expiresIn + creation time is compared in seconds. For example, with a sum of 10000 and a current time of
        // 7000, 7000 + 3600 = 10600 > 10000, so the token counts as expired.
        if (TextUtils.isEmpty(state.getAuthToken()) || state.getExpiresInSecs() + state.getTokenCreationEpochInSecs() < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TOKEN_REFRESH_THRESHOLD_SECONDS) {
            return true;
        }
        return false;
    }
}
