/*
 * Final step of the reader's sequence. It runs after the config response and the measurements have
 * been placed in reader.state, turns them into one TagInfo and stores it back in state.tagInfo.
 */
package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Last step of the NHS31xx demo-protocol read (NfcIntellilogReader): builds the result (tagInfo)
 * from the config response and the measurements read.
 */
public class FinishReadStep implements Validator<SetupType> {
    public final NfcIntellilogReader reader;

    public FinishReadStep(NfcIntellilogReader reader) {
        this.reader = reader;
    }

    @Override
    public void execute() {
        ConfigResponseHolder state = reader.state;
        GetConfigResponse config = state.configResponse;
        TagInfo<DataPoint> tagInfo = new TagInfo<>();
        TagIOContainer<NfcATagWrapper, Exception> container = reader.getContainer();
        // Each link may be null, and in that case the UID is left unset.
        if (container != null && container.getNfcTag() != null && container.getNfcTag().getTag() != null) {
            tagInfo.setUid(HexFormatter.toHexString(container.getNfcTag().getTag().getId()));
        }
        // config is used without a null check, so the config response must already be in the
        // state.
        tagInfo.setMeasurementsStorageSize(config.getMaxCount());
        tagInfo.setNrOfMeasurementsInStorage(config.getCount());
        // Logging counts as started only when a start epoch is set, for example epoch 100 with the
        // limit not reached. Epoch 0, or a reached count limit, gives false.
        tagInfo.setLoggingStarted(config.getStartEpoch() > 0 && !config.countLimitIsReached());
        tagInfo.setLogIntervalSeconds(config.getInterval(true));
        tagInfo.setLogLimitsSortedAscending(new double[]{config.getMinimum(), config.getMaximum()});
        // Limit counters and errors are not read in this protocol and are reported as zero.
        tagInfo.setLogLimitsCounterSortedAscending(new int[]{0, 0});
        tagInfo.setErrorsAndEvents(0);
        // Epoch values go through reader.toMillis before becoming UTC times.
        tagInfo.setLoggingStartTime(new DateTime(reader.toMillis(config.getStartEpoch()), DateTimeZone.UTC));
        tagInfo.setChipTime(new DateTime(reader.toMillis(config.getIslandTime()), DateTimeZone.UTC));
        tagInfo.setReadingTime(new DateTime(reader.toMillis(config.getCurrentTime()), DateTimeZone.UTC));
        tagInfo.setUserdata(new byte[0]);
        // Copying the list keeps later changes to state.measurements out of the result.
        tagInfo.setTemperatureData(new LinkedList<>(state.measurements));
        tagInfo.setTagIOContainer(container);
        state.tagInfo = tagInfo;
    }

    @Override
    public SetupType getType() {
        return SetupType.GeneralSetup;
    }

    @Override
    public String toString() {
        return "Create Readout with configurations and measurements.";
    }
}
