/*
 * Looks up the subscriber info for a given subscriber class.
 */
package app.eventbus;

public interface SubscriberInfoProvider {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);

}
