package unnamed;

import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Command that reads data from the device.
 */
public class ReadDataCommand2 implements ExecutableTask {

    public static final String TAG_NAME = "qk1";

    public final ByteTransport connection;

    /**
     * Configuration that is used for communication with the device
     */
    public final SetupContext config;

    /**
     * Creates the command
     *
     * @param con the {@link ByteTransport} that is used for communication with the device
     */
    public ReadDataCommand2(ByteTransport con, SetupContext config) {
        connection = con;
        this.config = config;

    }

    @Override
    public List<Class<?>> getParameterTypes() {
        // A new list is built on each call, so callers may change it.
        List<Class<?>> ret = new LinkedList<>();
        ret.add(WrongIntellilogFirmware.class);
        ret.add(NoIntellilogHardware.class);
        return ret;
    }

    /**
     * Executes the read and verifies the response
     *
     * @throws IOException if the communication fails
     */
    @Override
    public void execute() throws IOException {
        // The description passed reads "Execute Read qk1". Communication failures surface as
        // IOException.
        BaseMessage.verifyResponse(new GetNonResetConfigResponse(), "Execute " + toString(), connection, config);
    }

    @Override
    public Object getType() {
        return SetupType.ReadData;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Read ");
        sb.append(TAG_NAME);
        return sb.toString();
    }

    @Override
    public boolean isRetryable() {
        // This command reports itself as not retryable.
        return false;
    }

    @Override
    public Object getResult() {
        // Always null, because this command keeps no result from the read.
        return null;
    }
}
