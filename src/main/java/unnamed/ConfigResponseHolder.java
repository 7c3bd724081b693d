package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.LinkedList;
import java.util.List;

/**
 * State of the NHS31xx demo-protocol reader (API major below 6): the latest config and version
 * responses, every response, the read steps, the measurements, the channels and the result.
 */
public class ConfigResponseHolder {
    /**
     * FinishReadStep dereferences this without a check, so it must be set before that step runs.
     */
    public GetConfigResponse configResponse;
    public GetVersionResponse versionResponse;
    public List<Object> responses = new LinkedList<>();
    public List<Validator<SetupType>> steps = new LinkedList<>();
    /**
     * Filled during the read and copied into tagInfo by FinishReadStep.
     */
    public List<DataPoint> measurements = new LinkedList<>();
    public TagInfo<DataPoint> tagInfo;
    public TagChannel rawChannel;
    public BufferedTagChannel framedChannel;
    /**
     * Typed as ByteTransport, so it can hold the framed channel or another transport.
     */
    public ByteTransport channel;
    /** The shipping details read by ReadExtendedConfigCommand. */
    public GetConfigShippingDetails extendedConfig;
}
