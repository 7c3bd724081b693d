/*
 * Sends one encoded command over a byte transport and checks that the replies include an answer
 * with the command's id. verifyResponse writes the encoded bytes, reads back a list of reply
 * objects and passes each one to collectResponses. That method validates the reply, adds it to the
 * SetupContext's message list and stores recognised reply types in the context's fields.
 * getCommandId and getCommandData read the id and payload from either a BaseMessage2 or a
 * Response, so both kinds share one validity check.
 */
package unnamed;

import android.nfc.TagLostException;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.Response;

import de.quavarix.api.translateable.NoIntellilogHardware;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMessage extends BaseMessage2 {
    public static boolean verifyResponse(BaseMessage2 message, String messageName, ByteTransport channel, SetupContext context) throws IOException {

        byte[] response = message.encode();

        // A lost tag during the write or the read becomes NoIntellilogHardware, so callers see a
        // missing-hardware error rather than the NFC exception.
        try {
            channel.write(response);
        } catch (TagLostException e) {
            throw new NoIntellilogHardware();
        }

        List<Object> responses;
        try {
            responses = channel.read();
        } catch (TagLostException e) {
            throw new NoIntellilogHardware();
        }

        // Holds the ids of valid replies in insertion order; duplicates collapse, and null or
        // invalid replies add nothing.
        Set<Integer> messageIds = new LinkedHashSet<Integer>();
        for (Object response2 : responses) {
            messageIds = collectResponses(response2, context, messageIds);
        }

        // Only the sent command's own id counts, so replies to other commands do not satisfy the
        // check; the method either returns true or throws.
        if (!messageIds.contains(message.messageId.getValue())) {
            throw new IOException(StringBuilderUtils
                    .newStringBuilder("Expected correct answer to command:")
                    .append(message
                    .getClass()
                    .getCanonicalName())
                    .toString());
        }
        return true;
    }

    /**
     * Returns 0 for objects that are neither a BaseMessage2 nor a Response; getCommandData returns
     * null for the same objects.
     */
    public static int getCommandId(Object object) {
        if (object instanceof BaseMessage2) {
            return ((BaseMessage2) object)
                    .messageId
                    .getValue();
        } else if (object instanceof Response) {
            return Message
                    .Id
                    .GetInt(((Response) object)
                    .getId());
        }
        return 0;
    }

    public static byte[] getCommandData(Object object) {
        if (object instanceof BaseMessage2) {
            return ((BaseMessage2) object)
                    .data;
        } else if (object instanceof Response) {
            return ((Response) object)
                    .data;
        }
        return null;
    }

    /**
     * Adds to the given set and returns that same set, which lets the loop in verifyResponse
     * reassign it.
     */
    public static Set<Integer> collectResponses(Object object, SetupContext setupContext, Set<Integer> messageIds2) {
        if (object == null) {
            return messageIds2;
        }
        object.getClass().getCanonicalName();
        if (!BaseMessage2.isValid(getCommandData(object), getCommandId(object))) {
            return messageIds2;
        }
        setupContext.messages.add(object);
        messageIds2.add(getCommandId(object));
        // A later valid reply of an already stored type overwrites the earlier one in the context,
        // so the last one of each type wins.
        if (object instanceof GetConfigResponse2) {
            setupContext.configResponse = (GetConfigResponse2) object;
        }

        if (object instanceof GetVersionResponse) {
            setupContext.versionResponse = (GetVersionResponse) object;
        }

        if (object instanceof GetNonResetConfigResponse) {
            setupContext.nonResetConfigResponse = (GetNonResetConfigResponse) object;
        }

        if (object instanceof GetBatteryBudget) {
            GetBatteryBudget batteryBudget = (GetBatteryBudget) object;
        }
        if (object instanceof GetLoggerState) {
            GetLoggerState loggerState = (GetLoggerState) object;
        }
        if (object instanceof GetMeasurementsMessage) {
            setupContext.measurementsMessage = (GetMeasurementsMessage)object;
        }

        if (object instanceof GetOneWayResponse) {
            GetOneWayResponse oneWayResponse = (GetOneWayResponse) object;
        }
        if (object instanceof SecureResponse) {
            SecureResponse secureResponse = (SecureResponse) object;
        }

        if (object instanceof ErrorResponse) {
            ErrorResponse errorResponse = (ErrorResponse) object;
        }
        return messageIds2;
    }


}
