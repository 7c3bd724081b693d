/*
 * Read step that works on the plan's shared SetupContext. execute turns the values in
 * context.dataMap into data points in ascending index order and builds a new ReadoutMessage from
 * context.deviceInfo. It uses whatever those two fields hold when it is called. A null map leaves
 * the measurements empty, and a missing config leaves the readout at its defaults.
 */
package unnamed;

import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.Map;
import java.util.TreeMap;

/**
 * Step between the measurement reads and the read-out of the version-25 read: turns the values
 * read (context.dataMap, storage index -> value in 0.1 C) into data points in index order
 * (context.measurements) and fills context.readoutMessage from the GETCONFIG reply.
 */
public class CollectStep implements Validator<SetupType> {
    public final MeasurementSession plan;

    public CollectStep(MeasurementSession plan) {
        this.plan = plan;
    }

    @Override
    public void execute() {
        SetupContext context = plan.context;
        // Clearing first means a repeated execute replaces the list rather than appending
        // duplicates.
        context.measurements.clear();
        if (context.dataMap != null) {
            // Copying into a TreeMap sorts the entries by storage index whatever order dataMap
            // keeps, and the source map is not changed.
            for (Map.Entry<Integer, Short> entry : new TreeMap<>(context.dataMap).entrySet()) {
                int index = entry.getKey();
                // The index fills both of the first DataPoint arguments, and the value is scaled
                // from 0.1 C, so 253 becomes 25.3.
                context.measurements.add(new DataPoint(index, index, entry.getValue() / 10.0));
            }
        }
        // A fresh readout on every run keeps fields from an earlier run from carrying over.
        ReadoutMessage readout = new ReadoutMessage();
        DeviceInfoResponse info = context.deviceInfo;
        GetConfigResponse3 config = info == null || info.payload == null ? null : info.payload.config;
        if (config != null) {
            readout.responseStructure.readingTime = info.payload.timestamp;
            ReadoutMessage.TagData tagData = readout.responseStructure.tagData;
            tagData.counters.sampleCount = config.counter.value;
            if (config.bc != null) {
                tagData.config.maxSampleCount = config.bc.maxSampleCount;
                tagData.config.epochSleepTime = config.bc.epochSleepTime;
                tagData.config.validMinimum = config.bc.validMinimum;
                tagData.config.validMaximum = config.bc.validMaximum;
                tagData.config.startTime = config.bc.firstEpochStart;
                tagData.config.configTime = config.bc.time;
            }
            if (config.rs != null) {
                tagData.loggingState.attainedMinimum = config.rs.attainedMinimum;
                tagData.loggingState.attainedMaximum = config.rs.attainedMaximum;
                tagData.loggingState.logTime = config.rs.startTime;
            }
            if (config.rsd != null) {
                tagData.counters.chipTime = config.rsd.currentTime;
            }
            // As in BaseDeviceMessage: logger states 1 to 3 are a running (started) log.
            int state = config.sTargetLoggerState == null ? 0 : config.sTargetLoggerState.value;
            // A missing state word counts as 0. State 2 gives epochCount 1, while 0 or 4 give 0.
            tagData.epochInfo.epochCount = state > 0 && state < 4 ? 1 : 0;
            if (config.shipping != null) {
                tagData.userData.bytes = config.shipping.payload;
            }
        }
        // This is assigned even when no config was parsed, which leaves a default readout.
        context.readoutMessage = readout;
    }

    @Override
    public SetupType getType() {
        return SetupType.ReadData;
    }

    @Override
    public String toString() {
        return "Collect Measurements";
    }
}
