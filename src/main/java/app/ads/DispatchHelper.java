/*
 * Gathers unrelated static helpers and interface implementations, with some instance behaviour
 * chosen by the kind passed to the constructor. The static methods cover set arithmetic (hash sum,
 * equality, bulk removal, union and filtered views), ad size conversion and error logging. The
 * instance methods turn a request/response log into JSON, release or notify an object, build a
 * crypto primitive from a key, and parse serialized parameters and keys with version checks. Only
 * createPrimitive and dispose read kind; the others ignore it.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchHelper implements EventSink, ToJsonConverter, ResourceReleaser, KeyDeserializer, PrimitiveBuilder, ParametersDeserializer, ObjectConsumer {
    public static final ErrorProvider sharedInstance = new ErrorProvider();
    /**
     * Chooses the branch in createPrimitive (11 versus any other value) and in dispose (0 to 7 and
     * default).
     */
    public final int kind;

    public DispatchHelper(int i) {
        this.kind = i;
    }

    /**
     * Adds each element's hashCode, counting null as 0, with int overflow wrapping; elements
     * hashing to 3 and 5 give 8, matching the usual Set hash contract.
     */
    public static int sumHashCodes(Set set) {
        int i = 0;
        for (Object obj : set) {
            i += obj != null ? obj.hashCode() : 0;
        }
        return i;
    }

    /**
     * Removes every element of collection from set and reports whether anything changed. A
     * counting collection is first reduced to its distinct elements. When the argument is a Set
     * larger than the target, it walks the target and probes collection.contains for each element;
     * otherwise it calls set.remove once per argument element and ORs the results.
     */
    public static boolean removeAllFrom(BackedSet set, Collection collection) {
        // Throws NullPointerException for a null collection before any element is touched.
        collection.getClass();
        if (collection instanceof CountingCollection) collection = ((CountingCollection) collection).distinctElements();
        // Example: a 3-element target against a 10-element Set takes the first path, scanning 3
        // elements instead of issuing 10 removals.
        if (collection instanceof Set && collection.size() > set.size()) {
            Iterator it = set.iterator();
            collection.getClass();
            boolean z = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    z = true;
                }
            }
            return z;
        }
        boolean z = false;
        for (Object obj : collection) {
            z |= set.remove(obj);
        }
        return z;
    }

    /**
     * Maps each SizeSpec in list order to a banner size, fluid specs becoming the shared FLUID
     * size and others a width-by-height size; an empty list yields an empty size array.
     */
    public static client.AdSizeInfo toAdSizes(Context context, List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SizeSpec spec = (SizeSpec) it.next();
            if (spec.isFluid) {
                arrayList.add(sdk.BannerSize.FLUID);
            } else {
                arrayList.add(new sdk.BannerSize(spec.width, spec.height));
            }
        }
        return new client.AdSizeInfo(context, (sdk.BannerSize[]) arrayList.toArray(new sdk.BannerSize[arrayList.size()]));
    }

    /**
     * Writes msg and the exception's stack trace to the Android log at error level under a fixed
     * tag.
     */
    public static void logError(String msg, Exception e) {
        Log.e("OMIDLIB", msg, e);
    }

    /**
     * Compares by identity, then type, then size, then containsAll; with equal sizes, containing
     * every element of the other set means the same elements. A NullPointerException or
     * ClassCastException from a set that rejects the other's elements counts as not equal instead
     * of propagating.
     */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) return true;
        if (!(obj instanceof Set)) return false;
        Set set2 = (Set) obj;
        try {
            int size = set.size();
            int size2 = set2.size();
            if (size != size2) return false;
            if (!set.containsAll(set2)) return false;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
        return true;
    }

    /**
     * Checks both arguments for null, reporting them as set1 and set2, before wrapping them in a
     * SetUnion.
     */
    public static SetUnion unionView(Set set, ReadOnlySet other) {
        Checks.notNull(set, "set1");
        Checks.notNull(other, "set2");
        return new SetUnion(set, other);
    }

    /**
     * Returns a view of set limited to elements meeting condition, keeping the sorted form when
     * the input is a SortedSet. If the input is already a FilteredSet, the new view wraps its
     * unfiltered set with both conditions in AllConditions, so filtering A by p and then by q
     * gives one layer over A with [p, q] instead of a chain of views.
     */
    public static FilteredSet filteredView(Set set, Condition condition) {
        if (!(set instanceof SortedSet)) {
            return set instanceof FilteredSet
                ? new FilteredSet(
                    ((FilteredSet) set).unfiltered,
                    new AllConditions(Arrays.asList(((FilteredSet) set).condition, condition)))
                : new FilteredSet(Objects.requireNonNull(set), condition);
        }
        SortedSet sortedSet = (SortedSet) set;
        // A sorted filtered input is unwrapped the same way, and its unfiltered set is cast back
        // to SortedSet.
        return sortedSet instanceof FilteredSet
            ? new FilteredSortedSet(
                (SortedSet) ((FilteredSet) sortedSet).unfiltered,
                new AllConditions(Arrays.asList(((FilteredSet) sortedSet).condition, condition)))
            : new FilteredSortedSet(Objects.requireNonNull(sortedSet), condition);
    }

    /**
     * Maps 0 through 13 to the next integer, so 0 gives 1 and 13 gives 14; any other value,
     * including negatives and 14, gives 0.
     */
    public static int shiftIndex(int i) {
        switch (i) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            case 13: return 14;
            default: return 0;
        }
    }

    @Override
    public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            case 11:
                CompositeKey compositeKey = (CompositeKey) key;
                return new CompositePrimitive(((SecretValue) compositeKey.first.value).toBytes(), compositeKey.second.toBytes());
            default:
                HmacKey hmacKey = (HmacKey) key;
                HmacComputation computation = new HmacComputation();
                if (!FipsStatus.isSupported(2)) throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                return computation;
        }
    }

    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        RequestResponseLog entry = (RequestResponseLog) obj;
        JSONObject result = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();
        FlagKey flag = Flags.logRequestDetails;
        client.FlagConfig config = client.FlagConfig.instance;
        if (((Boolean) config.reader.read(flag)).booleanValue()) {
            AdRequestInfo request = entry.request;
            requestJson.put("ad_request_url", request.requestUrl);
            requestJson.put("ad_request_post_body", request.postBody);
        }
        AdRequestInfo requestInfo = entry.request;
        requestJson.put("base_url", requestInfo.baseUrl);
        requestJson.put("signals", entry.signals);
        AdResponseInfo response = entry.response;
        responseJson.put("body", response.body);
        responseJson.put("headers", client.ClientRegistry.instance.util.toJson(response.headers));
        responseJson.put("response_code", response.responseCode);
        responseJson.put("latency", response.latency);
        result.put("request", requestJson);
        result.put("response", responseJson);
        // flags comes from the request info but sits at the top level beside request and response.
        result.put("flags", requestInfo.flags);
        return result;
    }

    @Override
    public void dispose(Object obj) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                ((Releasable) obj).release();
                break;
            case 4:
                ((overlay.OverlayListener) obj).onOpened();
                break;
            case 5:
                ((sdk.PlaybackController.Listener) obj).getClass();
                break;
            case 6:
                break;
            case 7:
                ((overlay.OverlayListener) obj).onClosed();
                break;
            default:
                break;
        }
    }

    @Override
    public CryptoParameters parseParameters(SerializedParameters serialized) throws GeneralSecurityException {
        KeyTemplateProto template = serialized.template;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ".concat(String.valueOf(template.getTypeUrl())));
        }
        try {
            ByteData value = template.getValue();
            ProtoRegistry registry = ProtoRegistry.instance;
            ProtoSchemas schemas = ProtoSchemas.instance;
            XChaChaFormatProto format = XChaChaFormatProto.parse(value, ProtoRegistry.empty);
            if (format.getVersion() != 0) throw new GeneralSecurityException("Only version 0 parameters are accepted");
            return new XChaChaParameters(PrefixConverter.toVariant(template.getOutputPrefix()));
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
        }
    }

    @Override
    public CryptoKey parseKey(SerializedKey serialized) throws GeneralSecurityException {
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            ByteData value = serialized.value;
            ProtoRegistry registry = ProtoRegistry.instance;
            ProtoSchemas schemas = ProtoSchemas.instance;
            AesCtrHmacKeyProto keyProto = AesCtrHmacKeyProto.parse(value, ProtoRegistry.empty);
            if (keyProto.getVersion() != 0) throw new GeneralSecurityException("Only version 0 keys are accepted");
            if (keyProto.getAesCtrKey().getVersion() != 0) throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
            if (keyProto.getHmacKey().getVersion() != 0) throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
            AesCtrHmacParamsBuilder paramsBuilder = new AesCtrHmacParamsBuilder();
            paramsBuilder.setAesKeySize(keyProto.getAesCtrKey().getKeyValue().size());
            paramsBuilder.setHmacKeySize(keyProto.getHmacKey().getKeyValue().size());
            paramsBuilder.setIvSize(keyProto.getAesCtrKey().getParams().getIvSize());
            paramsBuilder.setTagSize(keyProto.getHmacKey().getParams().getTagSize());
            paramsBuilder.hashType = EnumConverter.toHashType(keyProto.getHmacKey().getParams().getHash());
            paramsBuilder.variant = EnumConverter.toVariant(serialized.outputPrefix);
            AesCtrHmacParams parameters = paramsBuilder.build();
            AesCtrHmacKeyBuilder keyBuilder = new AesCtrHmacKeyBuilder();
            keyBuilder.parameters = parameters;
            // Both key byte arrays go through SecretBytes.copyOf, and the builder joins them with
            // the derived parameters and the serialized ID requirement.
            keyBuilder.aesKey = SecretBytes.copyOf(keyProto.getAesCtrKey().getKeyValue().toByteArray());
            keyBuilder.hmacKey = SecretBytes.copyOf(keyProto.getHmacKey().getKeyValue().toByteArray());
            keyBuilder.idRequirement = serialized.idRequirement;
            return keyBuilder.build();
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }
}
