/*
 * Codec for the version 31 protocol: decode picks a response class from the first byte, creates
 * it, checks the error code and lets it parse the bytes. The nested listener takes V31
 * configuration objects, steps them down to V30 and then to the older status form, notifying
 * listeners after each step. The final form is converted back to the current version and passed to
 * the setup context.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashSet;

public class MessageCodec extends ListenerRegistry {

    /**
     * Each nested field is copied into the older type, then handed to DtoWrapper.create along with
     * both versions and the source object, and the holder's value is used as the converted result.
     */
    public static class ConvertingListener implements EntryProcessor {
        public final ResponseSink source;
        public final SetupContext target;

        public ConvertingListener(ResponseSink messageSource, SetupContext setupContext) {
            this.source = messageSource;
            this.target = setupContext;
        }

        @Override // unnamed.EntryProcessor
        public void process(Object obj) {
            // Only ConfigV31 objects are handled; anything else is ignored without error.
            if (!(obj instanceof ConfigV31)) {
                return;
            }
            ConfigV31 configV31 = (ConfigV31) obj;
            ConfigV30 configV30 = new ConfigV30();
            configV30.password = configV31.password;
            configV30.options = configV31.options;
            ConfigV30.Data dataV30 = new ConfigV30.Data();
            configV30.data = dataV30;
            // data, body and params must all be non-null, or the copy throws NullPointerException.
            ConfigBodyV31 bodyV31 = configV31.data.body;
            ConfigBodyV30 bodyV30 = new ConfigBodyV30();
            bodyV30.first = bodyV31.first;
            bodyV30.second = bodyV31.second;
            ConfigParamsV31 paramsV31 = bodyV31.params;
            ConfigParamsV30 paramsV30 = new ConfigParamsV30();
            paramsV30.first = paramsV31.first;
            paramsV30.second = paramsV31.second;
            paramsV30.third = paramsV31.third;
            paramsV30.fourth = paramsV31.fourth;
            paramsV30.fifth = paramsV31.fifth;
            paramsV30.sixth = paramsV31.sixth;
            paramsV30.seventh = paramsV31.seventh;
            paramsV30.eighth = paramsV31.eighth;
            paramsV30.ninth = paramsV31.ninth;
            paramsV30.tenth = paramsV31.tenth;
            // Conversion runs inside out, params first, then body, then the whole config, so each
            // outer object already holds its converted children.
            bodyV30.params = (ConfigParamsV30) DtoWrapper.create(ApiVersion.Version30, paramsV30, ApiVersion.Version31, paramsV31).holder.value;
            dataV30.body = (ConfigBodyV30) DtoWrapper.create(ApiVersion.Version30, bodyV30, ApiVersion.Version31, bodyV31).holder.value;
            Object convertedV30 = DtoWrapper.create(ApiVersion.Version30, configV30, ApiVersion.Version31, configV31).holder.value;
            // Listeners see the V30 form before the next step down, each notification with its own
            // fresh LinkedHashSet.
            BaseMessage2.notifyListeners(convertedV30, this.source, new LinkedHashSet<>());
            ConfigV30 resultV30 = (ConfigV30) convertedV30;
            StatusResponse statusResponse = new StatusResponse();
            statusResponse.password = resultV30.password;
            statusResponse.options = resultV30.options;
            StatusResponse.Data dataV25 = new StatusResponse.Data();
            statusResponse.data = dataV25;
            ConfigBodyV30 sourceBodyV30 = resultV30.data.body;
            ConfigBodyV28 bodyV28 = new ConfigBodyV28();
            bodyV28.first = sourceBodyV30.first;
            bodyV28.second = sourceBodyV30.second;
            ConfigParamsV30 sourceParamsV30 = sourceBodyV30.params;
            ConfigParamsV28 paramsV28 = new ConfigParamsV28();
            // Older versions keep only the upper 16 bits of the first value.
            paramsV28.first = sourceParamsV30.first >> 16 & 0xffff;
            paramsV28.second = sourceParamsV30.second;
            paramsV28.third = sourceParamsV30.third;
            paramsV28.fourth = sourceParamsV30.fourth;
            paramsV28.fifth = sourceParamsV30.fifth;
            paramsV28.sixth = sourceParamsV30.sixth;
            paramsV28.seventh = sourceParamsV30.seventh;
            paramsV28.eighth = sourceParamsV30.eighth;
            bodyV28.params = (ConfigParamsV28) DtoWrapper.create(ApiVersion.Version28, paramsV28, ApiVersion.Version30, sourceParamsV30).holder.value;
            dataV25.body = (ConfigBodyV28) DtoWrapper.create(ApiVersion.Version28, bodyV28, ApiVersion.Version30, sourceBodyV30).holder.value;
            // The top object is tagged Version25 while its body and params were tagged Version28.
            Object convertedV25 = DtoWrapper.create(ApiVersion.Version25, statusResponse, ApiVersion.Version30, resultV30).holder.value;
            BaseMessage2.notifyListeners(convertedV25, this.source, new LinkedHashSet<>());
            // The status form is converted back through toCurrentVersion and the value handed to
            // collectResponses together with the setup context.
            BaseMessage.collectResponses(((StatusResponse) convertedV25).toCurrentVersion().holder.value, this.target, new LinkedHashSet<>());
        }
    }

    @Override // unnamed.ListenerRegistry
    public ExtendedRelay createRelay() {
        // The relay is given this codec so registered callbacks reach it.
        return new CallbackRegistrar(this);
    }

    @Override
    public ParsedResponse decode(byte[] bArr) {
        // bArr[0] is a signed byte, so 0x80 reaches fromId as -128; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        MessageType3 fromId = MessageType3.fromId(bArr[0]);
        ParsedResponse response = null;
        if (MessageType3.UNKNOWN != fromId) {
            try {
                // newInstance needs an accessible no-argument constructor; if creation fails the
                // exception is swallowed and response stays null.
                response = (ParsedResponse) fromId.messageClass.newInstance();
            } catch (InstantiationException | IllegalAccessException unused) {
                String str = fromId + ", exception occurred";
            }
            if (response != null) {
                // Only types reporting a positive size get an error-code check, read as a
                // little-endian int from offset 2, so bytes 05 00 00 00 there give 5.
                if (response.getSize() > 0) {
                    int x = StringBuilderUtils.readIntAt(ByteBuffer.wrap(bArr), ByteOrder.LITTLE_ENDIAN, 2);
                    if (x != 0) {
                        MessageCode f = MessageCode.fromCode(x);
                        String str2 = fromId + ", errorCode 0x" + Integer.toHexString(x) + " " + f;
                        // A nonzero code is mapped to a MessageCode and passed to checkStatus; if
                        // that returns normally, parsing still goes ahead.
                        MessageCode.checkStatus(f);
                    }
                }
                return response.parse(bArr);
            }
            Arrays.toString(bArr);
            // Null is returned both for unknown ids and for types that could not be instantiated.
            return null;
        }
        return null;
    }

    @Override
    public ApiVersion getVersion() {
        // Version31 matches the V31 objects the nested listener accepts.
        return ApiVersion.Version31;
    }
}
