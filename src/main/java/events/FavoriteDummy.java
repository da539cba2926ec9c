package events;

/**
 * Posted on the EventBus to send MainActivity to its Recents tab (MainActivity.goToRecent).
 */
public final class FavoriteDummy {
}
