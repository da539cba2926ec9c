// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here): one
// shared instance keeps every logged event with its bundle, and the consent it is given, so a test
// can read them. Nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_CATEGORY = "item_category";

        private Param() {
        }
    }

    /** A logged event: its name and the bundle it was logged with. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored and null is accepted; the SDK's getInstance needs a non-null context.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    static FirebaseAnalytics shared() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    /** For tests: the events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    /** For tests: the consent set so far. */
    public Map<ConsentType, ConsentStatus> getConsent() {
        return new EnumMap<>(consent);
    }
}
