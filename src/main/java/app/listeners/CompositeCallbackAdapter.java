package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import cache.CacheSettings;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.di.QualifiedKey;
import androidx.core.content.IntentCompat;
import androidx.core.util.Consumer;
import holders.ListenerHolder;
import registry.DeferredRegistry;
import registry.Listener;
import registry.ListenerRegistry;
import com.facebook.common.internal.Supplier;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * One adapter for several callback interfaces. target must match the method used:
 * CallBlockerActivity, Consumer, ListenerHolder, QualifiedKey or CacheSettings.
 */
public final class CompositeCallbackAdapter implements ActivityResultCallback, OnSuccessListener, ComponentFactory, ListenerRegistry, Supplier {
    public final Object target;

    public CompositeCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        CallBlockerActivity activity = (CallBlockerActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                Contact contact = (Contact) IntentCompat.getParcelableExtra(data, "my_contact", Contact.class);
                if (contact != null) {
                    ArrayList phoneNumbers = contact.phoneNumbers;
                    // Only the picked contact's first phone number is blocked; a contact with no
                    // numbers is ignored.
                    if (!phoneNumbers.isEmpty()) {
                        DialerUtils.blockNumber(activity, ((ContactPhone) phoneNumbers.get(0)).number, true);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Consumer consumer = (Consumer) this.target;
        consumer.accept(obj);
    }

    @Override
    public void register(Listener listener) {
        ListenerHolder listenerHolder = (ListenerHolder) this.target;
        synchronized (listenerHolder) {
            // While the delegate is deferred, the listener is also kept in pending. The lock keeps
            // that step and the registration together.
            if (listenerHolder.delegate instanceof DeferredRegistry) {
                listenerHolder.pending.add(listener);
            }
            listenerHolder.delegate.register(listener);
        }
    }

    @Override
    public Object create(ComponentContainer component) {
        return FirebasePerfRegistrar.createComponent((QualifiedKey) this.target, component);
    }

    @Override
    public Object get() {
        CacheSettings settings = (CacheSettings) this.target;
        int maxSize = settings.maxSize;
        // The third value is maxSize times evictionRatio, truncated: 100 and 0.75 give 75. The
        // last value is 5000 ms.
        return new MemoryCacheParams(maxSize, Integer.MAX_VALUE, (int) (maxSize * settings.evictionRatio), 50, settings.maxEntrySize, TimeUnit.SECONDS.toMillis(5L));
    }
}
