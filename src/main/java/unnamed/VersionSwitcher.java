/*
 * Global singleton that turns the last GetVersionResponse into an ApiVersion and a matching
 * VersionedCache handler. selectVersion recomputes the handler on every call; execute probes the
 * tag once and then returns the active handler's reader, while handleResponse stores version
 * replies and forwards each non-null object to the active handler. The handlers for versions 00,
 * 24 and 25 are built eagerly; the rest are created on first selection and kept.
 */
package unnamed;

import android.nfc.TagLostException;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.Response;

import de.quavarix.api.translateable.AppVersionBehindFirmwareVersion;
import de.quavarix.api.translateable.ErrorOccurredRetryException;
import de.quavarix.api.translateable.NoIntellilogHardware;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Switcher which selects the version based on the {@link GetVersionResponse} from tag.
 */
public class VersionSwitcher {

    public static VersionSwitcher INSTANCE = new VersionSwitcher();

    /**
     * Set only after a probe in execute finishes without an exception; nothing shown resets it, so
     * later calls skip the probe.
     */
    public boolean initialized = false;

    /**
     * Null until handleResponse receives a GetVersionResponse; while null, selectVersion picks
     * Current.
     */
    public GetVersionResponse versionResponse;

    /**
     * Null before the first selectVersion, which is why execute and handleResponse both select
     * before using it.
     */
    public VersionedCache<?> activeHandler;
    /**
     * Has no cached state: role stays null, put discards input, and decoding goes to
     * Response.decode.
     */
    public VersionedCache<?> switcher00 = new VersionedCache<Void>() {
        {
            role = null;
        }

        @Override
        public Object decode(byte[] input) {
            return Response.decode(input);
        }

        @Override
        public ApiVersion getVersion() {
            return ApiVersion.Version00;
        }

        @Override
        public void put(Object object) {
            // noop
        }

        @Override
        public void clear() {
            role = null;
        }

        @Override
        public ExtendedRelay getMetrics() {
            return new NfcIntellilogReader();
        }
    };

    /**
     * Its role holds only the latest GetConfigResponse; put ignores every other type.
     */
    public VersionedCache<?> switcher24 = new VersionedCache<ConfigResponseHolder>() {
        {
            role = new ConfigResponseHolder();
        }

        @Override
        public void put(Object object) {
            if (object instanceof GetConfigResponse) {
                this.role.configResponse = (GetConfigResponse) object;
            }
        }

        @Override
        public void clear() {
            this.role.configResponse = null;
        }

        @Override
        public ExtendedRelay getMetrics() {
            return new NfcIntellilogReader();
        }

        @Override
        public Object decode(byte[] input) {
            ResponseType messageId = ResponseType.UNKNOWN;
            // The first byte is the message id; an empty array throws
            // ArrayIndexOutOfBoundsException here.
            byte messageIdByte = input[0];
            ResponseType[] values = ResponseType.values();
            // Scans only the first 7 constants of ResponseType, so a constant declared later is
            // never matched and decodes as UNKNOWN.
            for (int i = 0; i < 7; i++) {
                ResponseType app = values[i];
                if (app.id == messageIdByte) {
                    messageId = app;
                    break;
                }
            }
            ParsedResponse response = null;
            if (messageId != ResponseType.UNKNOWN) {
                // Reads the status field at byte offset 2 in little-endian order.
                int errorCode = StringBuilderUtils.readIntAt(ByteBuffer.wrap(input), ByteOrder.LITTLE_ENDIAN, 2);
                if (errorCode != 0) {
                    MessageCode tag = MessageCode.fromCode(errorCode);
                    String message = messageId + ", errorCode 0x" + Integer.toHexString(errorCode) + " " + tag;
                    // A nonzero code goes to MessageCode.check before any parsing; the built message
                    // string is never used.
                    MessageCode.checkStatus(tag);
                }
                // handlerClass must have an accessible no-arg constructor; if instantiation fails,
                // the error is swallowed and null is returned, but exceptions thrown by parse
                // propagate.
                try {
                    response = (ParsedResponse) messageId.handlerClass.newInstance();
                    response.parse(input);
                } catch (InstantiationException | IllegalAccessException e) {
                    String message = messageId + ", exception occurred";
                    Arrays.toString(input);
                }
            }
            // Null means an unmatched id or a failed instantiation.
            return response;
        }

        @Override
        public ApiVersion getVersion() {
            return ApiVersion.Version24;
        }
    };

    /**
     * Mirrors the version-24 handler but uses the MessageType3 table and messageClass, caches the
     * latest GetConfigResponse2, and hands out an NfcTagSession as its reader.
     */
    public VersionedCache<?> switcher25 = new VersionedCache<SetupContext>() {
        {
            role = new SetupContext();
        }

        @Override
        public void put(Object object) {
            if (object instanceof GetConfigResponse2) {
                this.role.config = (GetConfigResponse2) object;
            }
        }

        @Override
        public void clear() {
            this.role.config = null;
        }

        @Override
        public ExtendedRelay getMetrics() {
            return new NfcTagSession();
        }

        @Override
        public Object decode(byte[] input) {
            MessageType3 messageId = MessageType3.UNKNOWN;
            byte messageIdByte = input[0];
            MessageType3[] values = MessageType3.values();
            // Scans only the first 17 constants of MessageType3; later constants decode as
            // UNKNOWN.
            for (int i = 0; i < 17; i++) {
                MessageType3 app = values[i];
                if (app.id == messageIdByte) {
                    messageId = app;
                    break;
                }
            }
            ParsedResponse response = null;
            // Same status check and instantiation handling as the version-24 decoder.
            if (messageId != MessageType3.UNKNOWN) {
                int errorCode = StringBuilderUtils.readIntAt(ByteBuffer.wrap(input), ByteOrder.LITTLE_ENDIAN, 2);
                if (errorCode != 0) {
                    MessageCode tag = MessageCode.fromCode(errorCode);
                    String message = messageId + ", errorCode 0x" + Integer.toHexString(errorCode) + " " + tag;
                    MessageCode.checkStatus(tag);
                }
                try {
                    response = (ParsedResponse) messageId.messageClass.newInstance();
                    response.parse(input);
                } catch (InstantiationException | IllegalAccessException e) {
                    String message = messageId + ", exception occurred";
                    Arrays.toString(input);
                }
            }
            return response;
        }

        @Override
        public ApiVersion getVersion() {
            return ApiVersion.Version25;
        }
    };

    /**
     * These handlers are created lazily in selectVersion the first time their version is chosen.
     */
    public VersionedCache<?> switcher30;

    public VersionedCache<?> switcher28Standard;

    public VersionedCache<?> switcher28BlackHolm;

    public VersionedCache<?> switcher28Battery;

    public VersionedCache<?> switcher31;

    /**
     * Selects the correct handler and returns the version to be used
     */
    public ApiVersion selectVersion() {

        // Version28 survives only for API major 7 with SW major at most 2107, an SW minor other
        // than 12027 or 12028, and an API minor other than 2 or 4.
        ApiVersion desiredVersion = ApiVersion.Version28;

        // Chosen for API major 7 with SW major above 2115, and for API major 8 or higher up to SW
        // major 2123.
        ApiVersion DEFAULT_API8_VERSION = ApiVersion.Version31;

        if (versionResponse == null) {
            // no version response received yet
            desiredVersion = ApiVersion.Current;
        } else if (versionResponse.getApiMajor() < 6) {
            desiredVersion = ApiVersion.Version24;
        } else if (versionResponse.getApiMajor() < 7) {
            desiredVersion = ApiVersion.Version25;
        } else if (versionResponse.getApiMajor() < 8) {
            if (versionResponse.getSwMajor() <= 2115) {
                if (versionResponse.getSwMajor() > 2107) {
                    desiredVersion = ApiVersion.Version30;
                } else if (Arrays.asList(new Integer[]{12027, 12028}).contains(versionResponse.getSwMinor())) {
                    desiredVersion = ApiVersion.Version28_Battery_LifeCycle_Test;
                } else {
                    int apiMinor = versionResponse.getApiMinor();
                    if (apiMinor == 2 || apiMinor == 4) {
                        desiredVersion = ApiVersion.Version28_BlackHolm2;
                    }
                }
            } else {
                desiredVersion = DEFAULT_API8_VERSION;
            }
        } else {
            // For example, API major 8 with SW major 2124 throws; activeHandler is left unchanged
            // because the exception comes before the switch.
            if (versionResponse.getSwMajor() > 2123) {
                throw new AppVersionBehindFirmwareVersion();
            }
            desiredVersion = DEFAULT_API8_VERSION;
        }

        // dispatch by the declaration order of ApiVersion
        switch (desiredVersion.ordinal()) {
            // The cases depend on ApiVersion declaration order, so reordering its constants would
            // route versions to the wrong handler.
            case 0:
                activeHandler = switcher00;
                break;
            case 1:
                activeHandler = switcher24;
                break;
            case 2:
                activeHandler = switcher25;
                break;
            case 3:
                if (switcher28Standard == null) {
                    switcher28Standard = new ObserverHost();
                }
                activeHandler = switcher28Standard;
                break;
            case 4:
                if (switcher28BlackHolm == null) {
                    switcher28BlackHolm = new ResponseDecoder();
                }
                activeHandler = switcher28BlackHolm;
                break;
            case 5:
                if (switcher28Battery == null) {
                    switcher28Battery = new ResponseDecoder2();
                }
                activeHandler = switcher28Battery;
                break;
            case 6:
                if (switcher31 == null) {
                    switcher31 = new MessageCodec();
                }
                activeHandler = switcher31;
                break;
            // Any ordinal above 6 falls through to the ListenerRegistry handler.
            default:
                if (switcher30 == null) {
                    switcher30 = new ListenerRegistry();
                }
                activeHandler = switcher30;
                break;
        }
        return desiredVersion;
    }

    /**
     * On the first call, it reads from the tag. If that read throws or returns nothing, it writes
     * the two-byte request and reads again. Read failures become an empty list, while a
     * TagLostException on write becomes NoIntellilogHardware.
     */
    public ExtendedRelay execute(ByteTransport nfcTag) {
        if (!initialized) {
            try {
                byte[] dummyRequest = new byte[]{72, 0};
                List response;
                try {
                    response = nfcTag.read();
                } catch (Exception e) {
                    response = Collections.emptyList();
                }
                if (response == null || response.isEmpty()) {
                    try {
                        nfcTag.write(dummyRequest);
                    } catch (TagLostException tagLostException) {
                        throw new NoIntellilogHardware();
                    }
                    try {
                        response = nfcTag.read();
                    } catch (Exception e) {
                        response = Collections.emptyList();
                    }
                }

                // The string is unused, but building it still runs selectVersion on INSTANCE,
                // updating that object's activeHandler.
                String message = INSTANCE.versionResponse + ", " + INSTANCE.selectVersion();

                HexFormatter.hexString(response, 1);
                this.initialized = true;
            } catch (IOException e) {
                // Other IOExceptions from the write end up here; initialized stays false, so the
                // next call probes again.
                throw new ErrorOccurredRetryException();
            }
        }
        // Selecting on every call keeps the returned reader in step with the current
        // versionResponse.
        selectVersion();
        // The 00, 24 and 25 handlers return a new reader object on each call.
        return activeHandler.getMetrics();
    }

    public void handleResponse(Object o) {
        if (o instanceof GetVersionResponse) {
            // The version reply is stored before selection so that the selection below already
            // uses it.
            versionResponse = (GetVersionResponse) o;
            String message = selectVersion() + ", found versionResponse, update versionSwitcher cache.";
        }
        // pass the message to the active handler.
        if (o != null) {
            // Repeating selectVersion is harmless, because it only reassigns activeHandler and
            // lazily creates handlers.
            selectVersion();
            activeHandler.put(o);
        }
    }
}
