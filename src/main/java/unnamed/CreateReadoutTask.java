/*
 * Builds a TagInfo summary of a logger readout and stores it in the shared SetupContext as
 * tagInfo. Before execute runs, the context must already hold the readoutMessage and the
 * measurements, and the holder must hold a container with an NFC tag. The task copies limits,
 * counters and times from the response's tagData, sets several rule fields to constants, and
 * attaches the container itself. getResult returns nothing, so later steps read the outcome from
 * the context.
 */
package unnamed;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.api.TagInfoV25;
import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CreateReadoutTask implements ExecutableTask {

    public static final String LOG_TAG = SwVersionInitializer.class.getSimpleName();

    public final ContainerHolder<TagIOContainer> resultCallback;
    public final SetupContext readoutContext;

    public CreateReadoutTask(ContainerHolder<TagIOContainer> resultCallback,
                             SetupContext readoutContext) {

        this.resultCallback = resultCallback;
        this.readoutContext = readoutContext;

    }

    @Override
    public List<Class<?>> getParameterTypes() {
        // Returns a new list on each call, holding the WrongIntellilogFirmware and
        // NoIntellilogHardware classes in that order.
        List<Class<?>> requiredEvents = new LinkedList<>();
        requiredEvents.add(WrongIntellilogFirmware.class);
        requiredEvents.add(NoIntellilogHardware.class);
        return requiredEvents;
    }

    @Override
    public String toString() {
        return "Create Readout with configurations and measurements.";
    }


    @Override
    public void execute() {
        new StringBuilder("Summary of all Measurements: ").append(this.readoutContext.measurements.size()).append(", ").append(this.readoutContext.measurements).toString();
        this.readoutContext.tagInfo = new TagInfo();

        // The UID is the tag's raw ID bytes rendered as hex.
        String uid = HexFormatter.bytesToHex(resultCallback.getContainer().getNfcTag().getTag().getId());
        this.readoutContext.tagInfo.setUid(uid);


        //Memory
        this.readoutContext.tagInfo.setMeasurementsStorageSize(this.readoutContext.readoutMessage.responseStructure.tagData.config.maxSampleCount);

        //Logging
        boolean isLoggingStarted = this.readoutContext.readoutMessage.responseStructure.tagData.config.epochSleepTime > 0 && this.readoutContext.readoutMessage.responseStructure.tagData.epochInfo.epochCount > 0;
        // Logging counts as started only when the sleep time and the epoch count are both positive
        // and the sample count is still below the capacity; with maxSampleCount 100 and
        // sampleCount 100 the flag is forced to false.
        isLoggingStarted = this.readoutContext.readoutMessage.responseStructure.tagData.counters.sampleCount < this.readoutContext.readoutMessage.responseStructure.tagData.config.maxSampleCount ? isLoggingStarted : false;
        this.readoutContext.tagInfo.setLoggingStarted(isLoggingStarted);

        //Events/Errors
        this.readoutContext.tagInfo.setErrorsAndEvents(0);

        //Measurements
        this.readoutContext.tagInfo.setNrOfMeasurementsInStorage(this.readoutContext.readoutMessage.responseStructure.tagData.counters.sampleCount-this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.firstStoredIndex);
        // The interval is the raw epochSleepTime, the same value that the started check above
        // requires to be positive.
        this.readoutContext.tagInfo.setLogIntervalSeconds(this.readoutContext.readoutMessage.responseStructure.tagData.config.epochSleepTime);
        // Limits arrive in tenths: each int is cast to float and divided by 10.0, so validMinimum
        // -25 and validMaximum 80 give {-2.5, 8.0}; the attained pair below is scaled the same
        // way.
        this.readoutContext.tagInfo.setLogLimitsSortedAscending(new double[]{(float) this.readoutContext.readoutMessage.responseStructure.tagData.config.validMinimum/10.0,(float) this.readoutContext.readoutMessage.responseStructure.tagData.config.validMaximum/10.0});
        this.readoutContext.tagInfo.setLogAttainedSortedAscending(new double[]{(float) this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.attainedMinimum/10.0,(float) this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.attainedMaximum/10.0});
        // The limit counters, the error count and the rule fields below are fixed values, not read
        // from the response.
        this.readoutContext.tagInfo.setLogLimitsCounterSortedAscending(new int[]{0,0});

        //Rules
        this.readoutContext.tagInfo.setStorageRule("StorageRule.UNTIL_FULL");
        this.readoutContext.tagInfo.setBatteryCheck(false);
        this.readoutContext.tagInfo.setLoggingForm("LoggingForm.DENSE");

        //Time
        long now = Math.max(0, this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.logTime - this.readoutContext.readoutMessage.responseStructure.tagData.config.startTime);
        // TagInfo keeps no logging duration (it follows from the start and reading times), so now
        // is not stored.
        int startTime = this.readoutContext.readoutMessage.responseStructure.tagData.config.startTime;
        int logTime = this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.logTime;

        // Times are whole seconds, converted by toMillis. If logTime gives under 1,000,000 ms,
        // that is under 1000 s (for example 0 on a logger that never logged), the config time is
        // used as the start instead.
        long millis = toMillis(this.readoutContext.readoutMessage.responseStructure.tagData.loggingState.logTime);
        if (millis < 1000000) {
            millis = toMillis(this.readoutContext.readoutMessage.responseStructure.tagData.config.configTime);
        }
        // Both the start time and the chip time are built in UTC.
        this.readoutContext.tagInfo.setLoggingStartTime(new DateTime(millis, DateTimeZone.UTC));
        this.readoutContext.tagInfo.setChipTime(new DateTime(toMillis(this.readoutContext.readoutMessage.responseStructure.tagData.counters.chipTime), DateTimeZone.UTC));
        this.readoutContext.tagInfo.setReadingTime(this.readoutContext.readoutMessage.responseStructure.readingTime);

        //Userdata
        byte[] userBytes = this.readoutContext.readoutMessage.responseStructure.tagData.userData.bytes;
        // User data is length-prefixed: the first byte, read unsigned, gives the length, capped at
        // the number of bytes that follow; with bytes {5, a, b, c} only a, b and c are copied.
        int userlen = userBytes.length > 0 ? Math.min(userBytes[0] & 0xff, userBytes.length - 1) : 0;
        byte[] u = new byte[userlen];
        System.arraycopy(userBytes, 1, u, 0, userlen);
        this.readoutContext.tagInfo.setUserdata(u);

        this.readoutContext.tagInfo.setTemperatureData(this.readoutContext.measurements);

        //Set the tag
        this.readoutContext.tagInfo.setTagIOContainer(resultCallback.getContainer());
        this.readoutContext.tagInfo.describe();

    }

    /**
     * Multiplying by 1000L makes the product a long, so large second counts such as 2,000,000,000
     * do not wrap as an int would.
     */
    public static long toMillis(int sec) {
        return sec * 1000L;
    }

    @Override
    public Object getType() {
        return SetupType.GeneralSetup;
    }

    @Override
    public Object getResult() {
        // The built TagInfo is not returned here; it lives in readoutContext.tagInfo.
        return null;
    }

    @Override
    public boolean isRetryable() {
        // A failed execute is not retried.
        return false;
    }
}
