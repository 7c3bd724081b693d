/*
 * Setup task that reads configuration over the context's active reader. It may write a get-config
 * command, then reads all responses and passes each to BaseMessage.collectResponses, and finally
 * checks that answers for both the config command and get-version were seen. A lost tag during
 * write or read becomes NoIntellilogHardware, and a missing answer becomes an IOException. It
 * reports GeneralSetup, no result and no retry.
 */
package unnamed;

import android.nfc.TagLostException;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ReadBasicConfiguration extends SwVersionInitializer implements ExecutableTask{
    /**
     * This defaults to true, so unless a caller clears it, execute sends nothing and only reads an
     * answer that is already waiting.
     */
    public boolean readPendingAnswerOnly = true;

    public ReadBasicConfiguration(SetupContext context) {
        super(context);
    }

    @Override
    public List<Class<?>> getParameterTypes() {
        final List<Class<?>> ret = new LinkedList<>();
        ret.add(WrongIntellilogFirmware.class);
        ret.add(NoIntellilogHardware.class);

        return ret;
    }

    @Override
    public SetupType getSetupType() {
        return SetupType.GeneralSetup;
    }

    @Override
    public void execute() throws IOException {
        // The flag is read once, so a change made while execute runs does not affect this run.
        final boolean readPendingAnswerOnly = this.readPendingAnswerOnly;
        final ByteTransport pager = this.context.activeReader;

        final BaseMessage2 command = new GetConfigResponse2();

        // The command is sent only when readPendingAnswerOnly is false; otherwise only an already
        // pending answer is read.
        if (!readPendingAnswerOnly) {
            byte[] commandData = command.toBytes();
            try {
                pager.write(commandData);
            } catch (TagLostException ex) {
                throw new NoIntellilogHardware();
            }
        }

        List<Object> data;
        try {
            data = pager.read();
        } catch (TagLostException ex) {
            throw new NoIntellilogHardware();
        }

        // Duplicate ids from several responses count once, and the check below does not depend on
        // their order.
        Set<Integer> messageIds = new LinkedHashSet<Integer>();

        // Both ids must be present: if, for example, only the config answer arrives, found becomes
        // false and an IOException is thrown.
        Integer[] expectedResponseMessageIds = new Integer[]  {
                command.messageId.getValue(),
                Message.Id.GetInt(Message.Id.GETVERSION), // Get Version
        };

        for (Object response : data) {
            BaseMessage.collectResponses(response, context, messageIds);
        }

        // found starts true and is ANDed once per expected id, so a single missing id makes it
        // false; with an empty data list nothing is collected and the check fails.
        boolean found = true;
        for (int i = 0; i < expectedResponseMessageIds.length; ++i) {
            found &= messageIds.contains(expectedResponseMessageIds[i]);
        }

        if (!found) {
            throw new IOException("Expected correct answer to command:" + command);
        }

    }

    @Override
    public Object getType() {
        return SetupType.GeneralSetup;
    }

    @Override
    public Object getResult() {
        // The task yields no result object.
        return null;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String toString()
    {
        return "Read Basic Configuration and SwVersionInitializer";
    }

}
