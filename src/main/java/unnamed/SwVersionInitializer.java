/*
 * Setup step that checks whether the version reply has been received. It gathers the ids of the
 * collected responses from the shared setup context and throws an IOException if the version
 * message id is not among them. It does nothing when the context already holds tag info.
 */
package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SwVersionInitializer implements Validator{


    public final SetupContext context;

    public SwVersionInitializer(SetupContext context) {
        this.context = context;
    }

    public SetupType getSetupType() {
        return SetupType.GeneralSetup;
    }

    @Override
    public void execute() throws IOException {
        // Once tagInfo is set, the check is skipped.
        if (context.tagInfo != null) return;
        List messages = Collections.emptyList();
        try {
            messages = context.responses;
        } catch (Exception e) {
            // keep the empty list
        }
        // Insertion-ordered set of message ids, filled by collectResponses for each response.
        Set<Integer> msgIds = new LinkedHashSet<>();

        for (Object msg : messages) {
            BaseMessage.collectResponses(msg, context, msgIds);
        }
        boolean allCommandsOk = true;
        Integer[] commandsToWaitFor = {
                Message.Id.GetInt(Message.Id.GETVERSION)
        };
        for (int msgId : commandsToWaitFor) {
            // &= keeps the result false once any listed id is missing; the list holds just the
            // version id.
            allCommandsOk &= msgIds.contains(msgId);
        }
        if (!allCommandsOk) throw new IOException("Expected correct answer to command:" + this.toString());

    }

    @Override
    public Object getType() {
        return this.getSetupType();
    }

    @Override
    public String toString() {
        return "SwVersionInitializer";
    }
}
