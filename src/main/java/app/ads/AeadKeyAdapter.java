/*
 * Implements several callback interfaces in one object whose behavior is fixed by the mode chosen
 * at construction. close() picks one method to run on its argument based on that mode.
 * createHandler() starts a background looper thread and returns a Handler bound to it.
 * toInputStream() turns JSON into a byte stream, and parseParameters() converts a serialized key
 * template into AES-CTR-HMAC AEAD parameters.
 */
package app.ads;

import android.os.Handler;
import android.os.HandlerThread;

import core.Controller;
import events.EventTarget;
import tracking.Tracker;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;

import org.json.JSONObject;

public final class AeadKeyAdapter
        implements HandlerSource,
                ObjectAction,
                JsonEncoder,
                ParametersParser,
                ResultHandler,
                ListenerAction {

    /**
     * One instance, created when the class loads and shared by every user of the class.
     */
    public static final CallbackAdapter sharedAdapter = new CallbackAdapter(1);
    /**
     * Set only by the constructors and read by close() to choose which resource type and method to
     * use.
     */
    public final int mode;

    // The argument is ignored; this constructor always selects mode 12.
    public AeadKeyAdapter(int mode) {
        this.mode = 12;
    }

    @Override
    public Object createHandler() {
        // The thread must be started before getLooper() can return its looper, and each call
        // creates a separate thread.
        HandlerThread thread =
                new HandlerThread("OverlayDisplayService", 10);
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Override
    public void close(Object resource) {
        // Each case casts the resource to its own type, so a resource of another type throws
        // ClassCastException; modes without a case fall through to the default.
        switch (mode) {
            case 4: {
                ((EventTarget) resource).fire();
                break;
            }

            case 5: {
                ((StateObserver) resource).update();
                break;
            }

            case 6: {
                ((Controller.Callback) resource).invoke();
                break;
            }

            case 7: {
                ((Tracker) resource).flush();
                break;
            }

            case 8: {
                ((Session) resource).finish();
                break;
            }

            case 12: {
                // Instances built with the one-argument constructor always land in this case.
                Dispatcher dispatcher = (Dispatcher) resource;
                int level = DeviceInfo.level;
                dispatcher.dispatch();
                break;
            }

            default: {
                // Only checks the type; nothing is invoked.
                Receiver receiver = (Receiver) resource;
                break;
            }
        }
    }

    @Override
    public Object toInputStream(JSONObject json) {
        // Converts the whole JSON text in memory and encodes it with Encoding.charset, so the
        // stream is only as correct as that charset.
        return new ByteArrayInputStream(
                json.toString().getBytes(Encoding.charset));
    }

    @Override
    public KeyParameters parseParameters(ProtoSerialization keyProto) throws GeneralSecurityException {

        KeyTemplateProto proto = keyProto.template;

        // Any other type URL throws IllegalArgumentException rather than GeneralSecurityException,
        // so callers must handle both exception types.
        if (!proto.typeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: "
                    + proto.typeUrl()
            );
        }

        ProtoBytes buffer = proto.value();
        ExtensionTable lite = ExtensionTable.defaultTable;
        SchemaRegistry registry = SchemaRegistry.instance;

        AeadKeyFormat formatProto;
        try {
            // A ProtoParseException is rethrown as GeneralSecurityException with the original as
            // its cause.
            formatProto = AeadKeyFormat.parseFrom(buffer, ExtensionTable.emptyTable);
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException(
                    "Parsing AesCtrHmacAeadParameters failed: ", e
            );
        }

        // The version is checked only on the HMAC part of the format.
        if (formatProto.hmacFormat().version() != 0) {
            throw new GeneralSecurityException(
                    "Only version 0 keys are accepted"
            );
        }

        AeadParametersBuilder builder = new AeadParametersBuilder();

        // Sizes are copied unchanged from the AES and HMAC sub-formats.
        builder.setAesKeySize(formatProto.aesFormat().keySize());
        builder.setHmacKeySize(formatProto.hmacFormat().keySize());
        builder.setIvSize(formatProto.aesFormat().params().ivSize());
        builder.setTagSize(formatProto.hmacFormat().params().tagSize());
        builder.hashType = ProtoEnums.toHashType(formatProto.hmacFormat().params().hashType());
        // The variant comes from the template's prefix type, not from the parsed key format.
        builder.variant = ProtoEnums.toVariant(proto.prefixType());

        return builder.build();
    }

    /**
     * Unlike the one-argument constructor, this one stores the given mode; the byte argument is
     * not read.
     */
    public AeadKeyAdapter(int mode, byte flag) {
        this.mode = mode;
    }
}
