/*
 * The constructor builds one app-side SubscriberInfoIndex from name, thread-mode and event-type
 * triples and stores it under MainActivity's class. getSubscriberInfo answers EventBus from that
 * map, and IndexEntry adapts each app-side answer to the library's interface.
 */
package events;

import app.eventbus.SubscriberInfoIndex;

import com.selmevo.contacts.dialer.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Triple;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * The EventBus index ContactsApp installs: MainActivity's two subscriber methods, looked up by
 * name through app.eventbus.SubscriberInfoIndex. Other subscriber classes get no entry, so
 * EventBus finds their methods by reflection.
 */
public final class ConfigListener implements org.greenrobot.eventbus.meta.SubscriberInfoIndex {
    public final Map<Class<?>, SubscriberInfo> index = new HashMap<>();

    public ConfigListener() {
        // Triple order as SubscriberInfoIndex reads it: method name, thread mode, event type.
        SubscriberInfoIndex mainActivityInfo = new SubscriberInfoIndex(new Triple[]{
                new Triple<>("updateMissedCallsCount", ThreadMode.MAIN, MissedCallEvent.class),
                new Triple<>("goToRecent", ThreadMode.MAIN, FavoriteDummy.class)});
        // Both handlers are delivered on the main thread; the strings must match MainActivity's
        // method names, since the entry finds the methods by name.
        index.put(MainActivity.class, new IndexEntry(mainActivityInfo));
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class, so a subclass of MainActivity, like any other class, gets
        // null.
        return index.get(subscriberClass);
    }

    /** Hands the app's SubscriberInfo to EventBus as the library's type. */
    public static final class IndexEntry implements SubscriberInfo {
        public final app.eventbus.SubscriberInfo info;

        public IndexEntry(app.eventbus.SubscriberInfo info) {
            this.info = info;
        }

        @Override
        public Class<?> getSubscriberClass() {
            return info.getSubscriberClass();
        }

        @Override
        public SubscriberMethod[] getSubscriberMethods() {
            return info.getSubscriberMethods();
        }

        @Override
        public SubscriberInfo getSuperSubscriberInfo() {
            app.eventbus.SubscriberInfo superInfo = info.getSuperSubscriberInfo();
            // Each level of the superclass chain is wrapped afresh; a null super info ends the
            // chain with null.
            return superInfo == null ? null : new IndexEntry(superInfo);
        }

        @Override
        public boolean shouldCheckSuperclass() {
            return false;
        }
    }
}
