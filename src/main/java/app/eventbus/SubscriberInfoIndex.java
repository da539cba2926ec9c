/*
 * Supplies event-bus subscriber data for MainActivity from a table of triples, each holding a
 * method name, a ThreadMode and an event type. getSubscriberMethods turns table entries into
 * SubscriberMethod objects through reflection, and there is no superclass info.
 */
package app.eventbus;

import kotlin.Triple;

import com.selmevo.contacts.dialer.activities.MainActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberInfoIndex implements SubscriberInfo {
    public final Triple[] subscriberInfos;

    public SubscriberInfoIndex(Triple[] subscriberInfos) {
        this.subscriberInfos = subscriberInfos;
    }


    @Override
    public final synchronized SubscriberMethod[] getSubscriberMethods() {
        // Only the first two triples are read, so the array must hold at least two.
        int length = 2;

        SubscriberMethod[] methods = new SubscriberMethod[length];

        int i = 0;
        while (i < length) {
            var info = subscriberInfos[i];
            methods[i] = createSubscriberMethod(((String)info.getFirst()),
                    (Class<?>)info.getThird(),
                    (ThreadMode)info.getSecond());
            i++;
        }

        return methods;
    }

    public final SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType,
                                                         ThreadMode threadMode) {
        try {
            var methodParams = new Class[]{eventType};

            // The method must be declared on MainActivity itself and take exactly one parameter of
            // the event type.
            Method method = MainActivity.class.getDeclaredMethod(methodName, methodParams);
            // Every method built here has priority 0 and is not sticky.
            return new SubscriberMethod(method, eventType, threadMode, 0,
                    false);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + MainActivity.class +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }

    @Override
    public final SubscriberInfo getSuperSubscriberInfo() {
        return null;
    }

    @Override
    public final Class<?> getSubscriberClass() {
        return MainActivity.class;
    }

}
