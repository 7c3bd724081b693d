/*
 * Runs one tag read as a queue of steps. prepareSteps seeds a single GETCONFIG step, and each step
 * inserts its successor at the head of device.steps, so a caller looping hasNext, next and execute
 * walks GETCONFIG, then one MeasurementsStep per block, then the step that calls createTagInfo.
 * All read state is shared through device: the channels, the last config and measurements replies,
 * the collected samples and the finished tagInfo. Both steps reach the tag through exchange, which
 * writes via device.activeReader, folds each reply into device through
 * BaseMessage.collectResponses, and reports whether the request's own id came back.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcA;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Reader of the current firmware (protocol version 28 and later), created by the version
 * handler (configHolder). Its steps: GETCONFIG (72) for the configuration, GETMEASUREMENTS (70)
 * from storage offset 0 in blocks until the counter is reached, then the result (tagInfo) is built
 * from both. Every response the steps read is collected in device.
 */
public class BaseDeviceMessage implements EventSink, ExtendedRelay {

    /** Samples per GETMEASUREMENTS response at most (one length byte). */
    public static final int BLOCK = 255;

    /** The latest version response of the tag. */
    public static class VersionHolder {
        public GetVersionResponse response;
    }

    public final VersionHolder versionHolder = new VersionHolder();
    /** The version handler that created this reader. */
    public VersionedCache<?> configHolder;
    public SetupContext device = new SetupContext();
    public TagIOContainer container;

    public BaseDeviceMessage() {
        device.handler = new TagChannel(this);
        // activeReader points at the buffered channel wrapping the raw TagChannel, so exchange
        // reads and writes through the buffer.
        device.reader = new BufferedTagChannel(this, device.handler);
        device.activeReader = device.reader;
        // Seeded from the version switcher so the holder has a response before any exchange with
        // the tag.
        versionHolder.response = VersionSwitcher.INSTANCE.versionResponse;
    }

    public BaseDeviceMessage(ObserverHost host) {
        this();
        this.configHolder = host;
        host.handlers.add(new ObserverHost.ObserverEntry(device));
        // The GETCONFIG reply of the version probe, when it was the last message the handler saw.
        if (host.role != null && host.role.current instanceof DeviceInfoResponse) {
            device.deviceInfo = (DeviceInfoResponse) host.role.current;
        }
    }

    @Override
    public int getStepCount() {
        // The count changes while the read runs, since each step queues its successor; it is not
        // the total number of steps.
        return device.steps.size();
    }

    @Override
    public TagInfo<DataPoint> getTagInfo() {
        return device.tagInfo;
    }

    @Override
    public void setTag(Tag tag) {
        // A null tag clears the container's tag; setContainer must have been called first, or
        // getContainer returns null and this throws NullPointerException.
        getContainer().setNfcTag(tag == null ? null : new NfcATagWrapper(NfcA.get(tag)));
    }

    @Override
    public TagIOContainer getContainer() {
        return container;
    }

    @Override
    public void setContainer(TagIOContainer content) {
        this.container = content;
    }

    @Override
    public boolean hasNext() {
        return !device.steps.isEmpty();
    }

    @Override
    public Validator<SetupType> next() {
        // Steps queue their follow-up at index 0, so removing from the head runs a step's
        // successor right after it.
        return device.steps.remove(0);
    }

    /** Sends one request and collects every response; true when one carried the request's id. */
    public boolean exchange(BaseMessage2 request) throws IOException {
        List<Object> responses;
        try {
            device.activeReader.write(request.encode());
            responses = device.activeReader.read();
        } catch (TagLostException e) {
            // Only a lost tag is mapped to NoIntellilogHardware; other IOExceptions from write or
            // read reach the caller unchanged.
            throw new NoIntellilogHardware();
        }
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        for (Object response : responses) {
            BaseMessage.collectResponses(response, device, ids);
            // When several replies of one type arrive, the last one stays in device or the holder.
            if (response instanceof DeviceInfoResponse) {
                device.deviceInfo = (DeviceInfoResponse) response;
            }
            if (response instanceof GetVersionResponse) {
                versionHolder.response = (GetVersionResponse) response;
            }
        }
        return ids.contains(request.getMessageId());
    }

    @Override
    public void prepareSteps() {
        device.steps.add(new Validator<SetupType>() {
            @Override
            public void execute() throws IOException {
                // Both the id match and a stored config are required, because getCount and
                // createTagInfo read deviceInfo without null checks.
                if (!exchange(new DeviceInfoResponse()) || device.deviceInfo == null) {
                    throw new IOException("Expected correct answer to command: GETCONFIG");
                }
                // Clearing here keeps samples of an earlier pass out of a repeated read.
                device.measurements.clear();
                device.steps.add(0, new MeasurementsStep(0));
            }

            @Override
            public SetupType getType() {
                return SetupType.GeneralSetup;
            }
        });
    }

    /** Storage entries the tag holds (the counter of GET_CONFIG_T). */
    public int getCount() {
        // Throws NullPointerException until a GETCONFIG reply has been stored in
        // device.deviceInfo.
        return device.deviceInfo.payload.config.counter.value;
    }

    /**
     * Reads the samples from offset on; queues the next block while the counter is not reached,
     * else the step that builds the result.
     */
    public class MeasurementsStep implements Validator<SetupType> {
        public final int offset;

        public MeasurementsStep(int offset) {
            this.offset = offset;
        }

        @Override
        public void execute() throws IOException {
            int next = offset;
            // At or past the counter no request is sent; the step only queues the result build.
            if (offset < getCount()) {
                GetMeasurementsMessage request = new GetMeasurementsMessage();
                request.measureFlags = offset;
                // Cleared first so a reply stored by an earlier block cannot pass the null check
                // below.
                device.measurementsMessage = null;
                if (!exchange(request) || device.measurementsMessage == null) {
                    throw new IOException("Expected correct answer to command: GETMEASUREMENTS");
                }
                MeasurementData data = device.measurementsMessage.responseStructure.respData;
                short[] values = data.toShortArray();
                for (int i = 0; i < values.length; i++) {
                    // Indices follow the offset the tag reports in the reply, read unsigned; a
                    // reply offset of 255 with i = 3 gives index 258.
                    int index = (data.offset & 0xFFFF) + i;
                    // Raw values are tenths of a degree, so 235 becomes 23.5.
                    device.measurements.add(new DataPoint(index, index, values[i] / 10.0));
                }
                // An empty block jumps to the counter so the same offset is not requested again.
                // With a counter of 600 and 255 samples per block, the offsets run 0, 255, 510,
                // and 510 plus 90 values gives 600, which queues the build step.
                next = values.length == 0 ? getCount() : offset + values.length;
            }
            device.steps.add(0, next < getCount() ? new MeasurementsStep(next) : new Validator<SetupType>() {
                @Override
                public void execute() {
                    createTagInfo();
                }

                @Override
                public SetupType getType() {
                    return SetupType.GeneralSetup;
                }
            });
        }

        @Override
        public SetupType getType() {
            return SetupType.ReadData;
        }
    }

    /** The result of the run from GET_CONFIG_T and the samples read. */
    public void createTagInfo() {
        DeviceInfoResponse info = device.deviceInfo;
        GetConfigResponse3 config = info.payload.config;
        TagInfo<DataPoint> tagInfo = new TagInfo<>();
        // Without a container or a container tag the UID stays unset; a container tag that is not
        // an NfcTagTransceiver throws ClassCastException.
        Tag tag = getContainer() == null || getContainer().getNfcTag() == null ? null
                : ((NfcTagTransceiver) getContainer().getNfcTag()).getTag();
        if (tag != null) {
            tagInfo.setUid(HexFormatter.toHexString(tag.getId()));
        }
        MeasurementConfig bc = config.bc;
        RsTimingStatus rs = config.rs;
        int state = config.sTargetLoggerState == null ? 0 : config.sTargetLoggerState.value;
        // Logging counts as started only for state values 1 to 3 together with a positive
        // epochSleepTime.
        tagInfo.setLoggingStarted(state > 0 && state < 4 && bc != null && bc.epochSleepTime > 0);
        if (bc != null) {
            tagInfo.setMeasurementsStorageSize(bc.maxSampleCount);
            tagInfo.setLogIntervalSeconds(bc.epochSleepTime);
            // Limits are in tenths of a degree: 235 is 23.5.
            tagInfo.setLogLimitsSortedAscending(new double[]{bc.validMinimum / 10.0, bc.validMaximum / 10.0});
        }
        // The start is in seconds: startTime when positive, else firstEpochStart plus one
        // epochSleepTime, else 0; firstEpochStart 1000 with epochSleepTime 60 gives 1060, stored
        // as 1060000 ms in UTC.
        long start = rs != null && rs.startTime > 0 ? rs.startTime : bc == null ? 0 : bc.firstEpochStart + bc.epochSleepTime;
        tagInfo.setLoggingStartTime(new DateTime(start * 1000L, DateTimeZone.UTC));
        if (rs != null) {
            tagInfo.setLogAttainedSortedAscending(new double[]{rs.attainedMinimum / 10.0, rs.attainedMaximum / 10.0});
        }
        if (config.rsd != null) {
            tagInfo.setChipTime(new DateTime(config.rsd.currentTime * 1000L, DateTimeZone.UTC));
        }
        tagInfo.setReadingTime(info.payload.timestamp);
        tagInfo.setLogLimitsCounterSortedAscending(new int[]{0, 0});
        tagInfo.setErrorsAndEvents(rs == null ? 0 : rs.totalNonMeasurementsEventsInStorage);
        tagInfo.setUserdata(config.shipping == null ? new byte[0] : config.shipping.text.getBytes(StandardCharsets.UTF_8));
        // The number of samples actually read, which can fall short of the counter when a block
        // came back empty.
        tagInfo.setNrOfMeasurementsInStorage(device.measurements.size());
        // A copy, so clearing device.measurements in a later read leaves this result unchanged.
        tagInfo.setTemperatureData(new LinkedList<>(device.measurements));
        tagInfo.setTagIOContainer(getContainer());
        device.tagInfo = tagInfo;
    }
}
