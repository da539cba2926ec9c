package app.events

/**
 * EventBus event posted by MissedCallNotificationReceiver when the missed-call notification is
 * tapped while the app is in the foreground.
 */
class AppForegroundEvent
