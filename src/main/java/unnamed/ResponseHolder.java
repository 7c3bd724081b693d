/*
 * Collects typed replies from a tag session in one holder: accept files each recognized response
 * into its own field, and toList exposes every collected field in a fixed order.
 */
package unnamed;

import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResponseHolder implements ResponseSink {

    public DeviceInfoResponse deviceInfoResponse;

    public SetPasswordResponse setPasswordResponse;

    public GetNonResetConfigResponse configResponse;

    public GetMeasurementsMessage dataResponse;

    public GetLoggerState statusResponse;

    public TagInfo<DataPoint> tagInfo;

    /**
     * The list fields start empty but non-null; the map and the other fields start null.
     */
    public List<DataPoint> dataPoints = new LinkedList<>();

    public Map<Integer, Short> valueMap;

    public List<TimeHolder> recordList = new LinkedList<>();


    @Override
    public boolean accept(Object response) {
        if (response instanceof DeviceInfoResponse) {
            this.deviceInfoResponse = (DeviceInfoResponse) response;
            return true;
        }
        if (response instanceof SetPasswordResponse) {
            this.setPasswordResponse = (SetPasswordResponse) response;
            return true;
        }
        if (response instanceof GetNonResetConfigResponse) {
            this.configResponse = (GetNonResetConfigResponse) response;
            return true;
        }
        if (response instanceof GetMeasurementsMessage) {
            this.dataResponse = (GetMeasurementsMessage) response;
            return true;
        }
        if (response instanceof GetLoggerState) {
            this.statusResponse = (GetLoggerState) response;
            return true;
        }
        return false;
    }

    /**
     * The result always has nine entries in this order, with null fields included as null entries;
     * the lists and map are added by reference, not copied.
     */
    public List<Object> toList() {
        List<Object> result = new LinkedList<>();
        result.add(deviceInfoResponse);
        result.add(setPasswordResponse);
        result.add(configResponse);
        result.add(dataResponse);
        result.add(statusResponse);
        // accept never sets tagInfo, dataPoints, valueMap or recordList, so these hold only what
        // other code assigns.
        result.add(tagInfo);
        result.add(dataPoints);
        result.add(valueMap);
        result.add(recordList);
        return result;
    }

}
