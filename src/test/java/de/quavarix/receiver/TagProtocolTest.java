/*
 * Builds a simulated logger tag, runs the full-read task against it under Robolectric with the NFC
 * shadows registered, and checks either the parsed shipment or, for firmware error replies, a lost
 * tag and a tag that stops answering, that no reading reaches App and which setup type was
 * reported. read() drives each run: it executes the task, drains the main looper and returns what
 * App last received, while its callbacks collect every reported setup type in order. Each test
 * starts from the tag settings loggerTag() gives.
 */
package de.quavarix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.tagstub.LoggerTag;
import de.quavarix.tagstub.ShadowNfcA;
import de.quavarix.tagstub.ShadowTagTechnology;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.NfcReaderCallbacks;
import unnamed.NfcVReaderTask;
import unnamed.ProgressUpdate;
import unnamed.SetupType;

/** The tag protocol as the full-read task (NfcVReaderTask) runs it: parsing rules and error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNfcA.class, ShadowTagTechnology.class})
public class TagProtocolTest {

    private App app;
    // Collects the setup type of every progress update in order; JUnit makes a fresh instance per
    // test, and the firmware test clears it between its two reads.
    private final List<SetupType> reported = new ArrayList<>();

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Background work of AsyncTasks runs on the calling thread, so execute() finishes the tag
        // I/O before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static LoggerTag loggerTag() {
        // The hardware id checked below is these seven bytes as two hex digits each: 0x04, 0x01 …
        // 0x06 give "04010203040506".
        LoggerTag tag = new LoggerTag(new byte[]{0x04, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06});
        // Becomes the shipment's log interval, 300 as asserted below.
        tag.epochSleepTime = 300;
        tag.maxSampleCount = 500;
        // Limits are in tenths of a degree like the samples: -25 and 80 come back as -2.5 and 8.0.
        tag.validMinimum = -25;
        tag.validMaximum = 80;
        tag.startTime = 1_600_000_000;
        tag.loggerState = 1;
        tag.product = "Insulin";
        tag.sender = "Köln";
        tag.recipient = "Graz";
        tag.custom = "PO-7";
        return tag;
    }

    /** Runs a full read of the tag as NfcActivity starts it and returns the reading handed to App. */
    private Reading read(LoggerTag tag) {
        NfcVReaderTask task = new NfcVReaderTask(app, app.mBus, tag.tag());
        // Only progress updates are recorded; the other callbacks do nothing, as the test needs no
        // vibration or orientation handling.
        task.activity = new NfcReaderCallbacks() {
            @Override public void onTaskStarted() { }
            @Override public void onProgressUpdate(ProgressUpdate update) { reported.add(update.setupType); }
            @Override public void requestVibration() { }
            @Override public void requestOrientationUnlock() { }
        };
        task.execute();
        // Runs what the task posted to the main looper, such as its progress and result callbacks,
        // so the checks below see the finished state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isTaskDone());
        // The app's NFC I/O flag must be released after every read, on the error paths too.
        assertTrue(!app.isPerformingNfcIO());
        return app.getLastRead();
    }

    @Test
    public void readsAllMeasurementBlocksLimitsAndShippingText() {
        LoggerTag tag = loggerTag();
        // Alternating -31 and 125 puts -31 at index 0 and, since 249 is odd, 125 at the last
        // index.
        for (int i = 0; i < 250; i++) {
            tag.addMeasurements(i % 2 == 0 ? -31 : 125);
        }
        Reading reading = read(tag);

        List<Measurement> measurements = reading.getShipment().getMeasurements();
        // 250 samples come in three GETMEASUREMENTS replies (120, 120, 10), in order, in 0.1 degrees.
        assertEquals(250, measurements.size());
        assertEquals(-3.1f, measurements.get(0).getTemperature(), 0.001f);
        assertEquals(12.5f, measurements.get(249).getTemperature(), 0.001f);
        assertEquals(-2.5f, reading.getShipment().getTemperatureLowerLimit(), 0.001f);
        assertEquals(8.0f, reading.getShipment().getTemperatureUpperLimit(), 0.001f);
        assertEquals(300, reading.getShipment().getLogInterval());
        assertEquals("Köln", reading.getShipment().getSender());
        assertEquals("PO-7", reading.getShipment().getCustom());
        assertEquals("04010203040506", reading.getShipment().getHardwareId());
        assertEquals(SetupType.successfullyDone, reported.get(reported.size() - 1));
    }

    @Test
    public void firmwareStatusCodesAreReportedAndNoReadingIsDelivered() {
        LoggerTag wrongFirmware = loggerTag();
        wrongFirmware.answerError(0x10046); // MSG_APP_TLV_WRONG_VERSION
        // A status code in the reply ends the read without handing a reading to App, so
        // getLastRead stays null.
        assertNull(read(wrongFirmware));
        assertTrue(reported.toString(), reported.contains(SetupType.stopperWrongIntellilogFirmware));

        reported.clear();
        LoggerTag notConfigured = loggerTag();
        notConfigured.answerError(0x10041); // MSG_APP_NOT_READY_FOR_DISPATCHER_NORNAL
        assertNull(read(notConfigured));
        assertTrue(reported.toString(), reported.contains(SetupType.qp50IsMissing));
    }

    @Test
    public void aTagLostDuringTheReadIsReportedWithoutAReading() {
        LoggerTag tag = loggerTag().addMeasurements(40, 41, 42);
        tag.loseAfter(2); // the probe and GETCONFIG are answered, GETMEASUREMENTS is not
        assertNull(read(tag));
        assertTrue(reported.toString(), reported.contains(SetupType.stopperNoIntellilogHardware));
    }

    @Test(timeout = 60_000)
    public void aTagThatStopsAnsweringEndsInATimeoutWithoutAReading() {
        LoggerTag tag = loggerTag().addMeasurements(40, 41, 42);
        tag.muteAfter(1); // the probe is answered; GETCONFIG fails (IOException) on every retry
        // Wall-clock time, because the retries take real time; the read must last at least 10 000
        // ms from here.
        long start = System.currentTimeMillis();
        assertNull(read(tag));
        // The engine retries until its 10 s bound (NfcTagTask.timeoutMillis, not reachable from here)
        // and ends the run; the app shows the TimeOutException's key.
        assertTrue(System.currentTimeMillis() - start >= 10_000);
        // The timeout must be the last step reported, so no later success follows it.
        assertEquals(reported.toString(), SetupType.timeOutIO, reported.get(reported.size() - 1));
    }
}
