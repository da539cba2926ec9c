package events;

/**
 * EventBus event posted when the missed calls change (MissedCallNotificationReceiver); MainActivity
 * refreshes the Recents badge on it.
 */
public final class MissedCallEvent {
}
