/*
 * A task of type SetupType.ReadData that sends a GetNonResetableV28Response request over the
 * ByteTransport and reports to the ResponseSink. It returns no result and is marked as not
 * retryable.
 */
package unnamed;

import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ReadDataCommand implements ExecutableTask {
    public static final String TAG = "jm1";

    public final ByteTransport device;
    public final ResponseSink context;
    public ReadDataCommand(ByteTransport device, ResponseSink context) {
        this.device = device;
        this.context = context;
    }

    @Override
    public Object getType() {
        return SetupType.ReadData;
    }

    @Override
    public List<Class<?>> getParameterTypes() {
        // A new list is built on each call, always with the two classes in this order: firmware
        // first, then hardware.
        LinkedList<Class<?>> classes = new LinkedList<>();
        classes.add(WrongIntellilogFirmware.class);
        classes.add(NoIntellilogHardware.class);
        return classes;

    }

    @Override
    public void execute() throws IOException {
        // The label passed along is built from "Execute " and this task's toString.
        BaseMessage2.sendRequest(new GetNonResetableV28Response(), StringBuilderUtils.newStringBuilder("Execute ")
                .append(toString()).toString(),device,context);
    }

    @Override
    public Object getResult() {
        // No result is kept here; a response can only come back through the sink handed to
        // sendRequest.
        return null;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.newStringBuilder("Read ").append(TAG).toString();
    }
}
