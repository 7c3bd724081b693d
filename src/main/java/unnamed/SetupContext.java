package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * What a reader (from protocol version 25 on) collects during one tag run: every valid response,
 * the latest of each kind, the read steps, the channels, and the result (tagInfo).
 */
public class SetupContext {
    /** Every valid response, in arrival order. */
    public List<Object> messages = new LinkedList<>();
    public List<Object> responses = new LinkedList<>();
    public GetConfigResponse2 configResponse;
    /** The configuration kept by the version-25 handler. */
    public GetConfigResponse2 config;
    public DeviceInfoResponse deviceInfo;
    public GetVersionResponse versionResponse;
    public GetNonResetConfigResponse nonResetConfigResponse;
    public GetMeasurementsMessage measurementsMessage;
    public TagInfo<DataPoint> tagInfo;
    /**
     * The lists start empty, never null; dataMap and the single responses start null.
     */
    public List<DataPoint> dataPoints = new LinkedList<>();
    public List<TimeHolder> timeHolders = new LinkedList<>();
    public Map<Integer, Short> dataMap;
    /** Measurements by storage index, as read so far. */
    public List<DataPoint> measurements = new LinkedList<>();
    /**
     * Each step's getType is what the progress UI shows while that step runs.
     */
    public List<Validator<SetupType>> steps = new LinkedList<>();
    /** Raw channel, its framed (buffered) form, and the one the steps use. */
    public TagChannel handler;
    public BufferedTagChannel reader;
    public ByteTransport activeReader;
    /** The tag data the version-25 read-out is built from (filled by CollectStep). */
    public ReadoutMessage readoutMessage;
}
