/*
 * Sends one configuration request over the byte transport, reads back the decoded responses and
 * records each one in the session state. The response of the config-details type also becomes the
 * session's extended config. A lost tag during the write surfaces as NoIntellilogHardware.
 */
package unnamed;

import android.nfc.TagLostException;

import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Command that reads the extended configuration from the tag and stores the responses in the
 * session context.
 */
public class ReadExtendedConfigCommand implements ExecutableTask {

    public final ByteTransport transceiver;
    public final NfcIntellilogReader session;

    public ReadExtendedConfigCommand(final NfcIntellilogReader session, final ByteTransport transceiver) {
        this.session = session;
        this.transceiver = transceiver;
    }

    @Override
    public List<Class<?>> getParameterTypes() {
        List<Class<?>> result = new LinkedList<>();
        result.add(WrongIntellilogFirmware.class);
        result.add(NoIntellilogHardware.class);

        return result;
    }

    @Override
    public void execute() throws IOException {

        byte[] read_config_tag_request = new GetConfigShippingDetails().encode();

        try {
            transceiver.write(read_config_tag_request);
        } catch(TagLostException e) {
            throw new NoIntellilogHardware();
        }

        List<Object> responses = transceiver.read();
        // Runs before the loop, so if this check throws, nothing from this read is stored.
        BaseMessage2.checkResponses(responses, 1);
        for (Object response : responses) {
            session.state.responses.add(response);
            // Every response is kept; if several match this type, the last one wins.
            if (response instanceof GetConfigShippingDetails) {
                session.state.extendedConfig = (GetConfigShippingDetails) response;
            }
        }
    }

    @Override
    public Object getType() {
        return SetupType.ReadData;
    }

    @Override
    public Object getResult() {
        // Yields nothing; the outcome is left in session.state instead.
        return null;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String toString() {
        return "Read Extended Configuration";
    }

}
