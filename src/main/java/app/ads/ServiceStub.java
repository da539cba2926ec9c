/*
 * Binder stub that decodes incoming transactions by code and forwards them to the
 * MeasurementClient held by the concrete MeasurementService. For each code it reads the arguments
 * in the order the caller wrote them and, for most codes, checks for leftover data. It then does
 * one of three things: queues a task on the client and replies at once, calls the client
 * synchronously, or queues a task with a BundleReceiver and waits a bounded time for its answer.
 * Every handled code writes the no-exception header before any result, and unknown codes return
 * false.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import binder.BinderReader;
import java.util.List;
import java.util.Map;
import measurement.ActivityInfo;
import measurement.ActivityTask;
import measurement.BeginTask;
import measurement.BundleReceiver;
import measurement.BundleTask;
import measurement.CachedStringTask;
import measurement.ClearBundleTask;
import measurement.EndTask;
import measurement.EventTask;
import measurement.FirstStringTask;
import measurement.MeasurementClient;
import measurement.SecondStringTask;
import measurement.SetBundleTask;
import measurement.ThirdStringTask;
import measurement.ValueTask;
import wrapping.LocalObject;
import wrapping.RemoteObject;

public abstract class ServiceStub extends BinderStubBase {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        String readString;
        RemoteObject remoteObject;
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        switch (i) {
            case 1: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                // Fails if the caller sent more data than this code reads, so the read sequence
                // must match the sender's write sequence exactly.
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                MeasurementClient client = service.api.client;
                BundleReceiver receiver = new BundleReceiver();
                // Fire-and-forget: the receiver is passed to the task but never awaited, so the
                // reply carries no payload.
                client.execute(new BundleTask(client, bundle, receiver));
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                MeasurementClient client = service.api.client;
                BundleReceiver receiver = new BundleReceiver();
                client.execute(new BundleTask(client, bundle, receiver));
                // Blocks the binder thread for up to 5000 ms waiting for the task's bundle, which
                // is then written as a typed object.
                Bundle result = receiver.await(5000L);
                parcel2.writeNoException();
                ParcelUtils.writeTypedObject(parcel2, result);
                return true;
            }
            case 3: {
                String origin = parcel.readString();
                String name = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                MeasurementClient client = service.api.client;
                // The event is queued with the fixed flag true, and the reply is sent without
                // waiting.
                client.execute(new EventTask(client, origin, name, bundle, true));
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                readString = parcel.readString();
                String name = parcel.readString();
                remoteObject = BinderReader.readRemoteObject(parcel, parcel);
                MeasurementService service = (MeasurementService) this;
                // The remote object is unwrapped to a local value only when present; a null object
                // becomes a null value.
                Object value = remoteObject != null ? LocalObject.unwrap(remoteObject) : null;
                MeasurementClient client = service.api.client;
                client.execute(new ValueTask(client, readString, name, value));
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                readString = parcel.readString();
                String name = parcel.readString();
                // Booleans arrive as ints, and any non-zero value means true.
                boolean flag = parcel.readInt() != 0;
                ParcelUtils.enforceNoDataAvail(parcel);
                // Runs on the calling thread and writes the returned map directly into the reply.
                Map properties = ((MeasurementService) this).api.client.getProperties(readString, name, flag);
                parcel2.writeNoException();
                parcel2.writeMap(properties);
                return true;
            }
            case 6: {
                String name = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                // Answered synchronously, and the count is written as a single int.
                int count = ((MeasurementService) this).api.client.getMaxCount(name);
                parcel2.writeNoException();
                parcel2.writeInt(count);
                return true;
            }
            case 7: {
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                MeasurementClient client = service.api.client;
                client.execute(new SetBundleTask(client, bundle));
                parcel2.writeNoException();
                return true;
            }
            case 8: {
                String first = parcel.readString();
                String second = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                MeasurementClient client = service.api.client;
                client.execute(new ClearBundleTask(client, first, second, bundle));
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                List properties = ((MeasurementService) this).api.client.getPropertyList(first, second);
                parcel2.writeNoException();
                parcel2.writeList(properties);
                return true;
            }
            case 10: {
                MeasurementClient client = ((MeasurementService) this).api.client;
                BundleReceiver receiver = new BundleReceiver();
                client.execute(new CachedStringTask(client, receiver));
                // Waits at most 50 ms, far shorter than the 500 ms of the other string queries,
                // then extracts a String from the bundle.
                String str = (String) BundleReceiver.extract(receiver.await(50L), String.class);
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            }
            case 11: {
                MeasurementClient client = ((MeasurementService) this).api.client;
                BundleReceiver receiver = new BundleReceiver();
                client.execute(new FirstStringTask(client, receiver));
                String str = (String) BundleReceiver.extract(receiver.await(500L), String.class);
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            }
            case 12: {
                // The id is produced synchronously and written as a long.
                long id = ((MeasurementService) this).api.client.generateId();
                parcel2.writeNoException();
                parcel2.writeLong(id);
                return true;
            }
            case 13: {
                String name = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = ((MeasurementService) this).api.client;
                client.execute(new BeginTask(client, name));
                parcel2.writeNoException();
                return true;
            }
            case 14: {
                String name = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementClient client = ((MeasurementService) this).api.client;
                client.execute(new EndTask(client, name));
                parcel2.writeNoException();
                return true;
            }
            case 15: {
                // The strong binder is turned into a RemoteObject, then unwrapped and cast to an
                // Activity. A null binder yields a null activity, which is passed to
                // ActivityInfo.of.
                RemoteObject activityObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                MeasurementService service = (MeasurementService) this;
                Activity activity = (Activity) (activityObject != null ? LocalObject.unwrap(activityObject) : null);
                MeasurementClient client = service.api.client;
                client.execute(new ActivityTask(client, ActivityInfo.of(activity), first, second));
                parcel2.writeNoException();
                return true;
            }
            case 16: {
                MeasurementClient client = ((MeasurementService) this).api.client;
                BundleReceiver receiver = new BundleReceiver();
                client.execute(new SecondStringTask(client, receiver));
                String str = (String) BundleReceiver.extract(receiver.await(500L), String.class);
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            }
            case 17: {
                MeasurementClient client = ((MeasurementService) this).api.client;
                BundleReceiver receiver = new BundleReceiver();
                client.execute(new ThirdStringTask(client, receiver));
                String str = (String) BundleReceiver.extract(receiver.await(500L), String.class);
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            }
            case 18: {
                // Returns the client's name field directly, without queuing a task.
                String name = ((MeasurementService) this).api.client.name;
                parcel2.writeNoException();
                parcel2.writeString(name);
                return true;
            }
            case 19: {
                // The bundle is read and the parcel checked, but the reply carries only the
                // no-exception header.
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                ((MeasurementService) this).api.getClass();
                parcel2.writeNoException();
                return true;
            }
            default:
                // Returning false reports the transaction code as not handled here.
                return false;
        }
    }

    /**
     * The string is passed to the base class unchanged.
     */
    public ServiceStub(String str) {
        super(str);
    }
}
