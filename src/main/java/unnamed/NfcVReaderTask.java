/*
 * Runs the full read of one tag on the AsyncTask worker as two NfcTagTask phases over one
 * Session2. The first is a probe driven by ReadDataTaskQueue, covering progress 0 to 0.1, and it
 * must leave a reader in the session's relay. The second runs that relay's steps from 0.1 to 1.0.
 * onPreExecute and finish bracket the run by switching the App's NFC I/O flag and calling the
 * activity callbacks. On success onPostExecute turns the relay's TagInfo into a Reading, stores it
 * in App and reports successfullyDone; otherwise it reports errors or stays silent.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import com.squareup.otto.Bus;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.api.translateable.TranslatebleException;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;
import de.quavarix.receiver.App;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The full read of a tag (created by ReaderTaskProviderImpl): probes the firmware version, runs the
 * version-specific reader's steps through NfcTagTask and reports progress to the activity
 * (NfcReaderCallbacks). While it runs App.isPerformingNfcIO() is true. (Also named ProgressTarget:
 * CancellationAdapter forwards the engine's progress to it.)
 */
public class NfcVReaderTask extends NfcReaderTask implements Listener {
    public final App app;
    public final Bus bus;
    public final Tag tag;
    /**
     * Hex form of the tag id, computed once; toReading uses it when the tag info has no uid.
     */
    public final String tagId;
    /**
     * May be null, so every use checks it, mostly after copying it to a local.
     */
    public NfcReaderCallbacks activity;
    public Listener listener;
    /**
     * When true, handleErrors treats any non-empty error list as handled, so onPostExecute shows
     * nothing.
     */
    public boolean paused;
    /**
     * Volatile because wasCancelled reads it on the worker thread after the probe, not only on the
     * UI thread.
     */
    public volatile boolean dialogCancelled;
    public TaskConfig responder;
    public Session2 session;
    /**
     * Set only by finish; volatile so isTaskDone sees the change from any thread.
     */
    private volatile boolean taskDone;

    public NfcVReaderTask(App app, Bus bus, Tag tag) {
        this.app = app;
        this.bus = bus;
        this.tag = tag;
        this.tagId = HexFormatter.toHexString(tag.getId());
        this.listener = this;
        // Shared by both phases; it asks for a vibration unless no activity is set or the dialog
        // was cancelled.
        this.responder = new TaskConfig() {
            @Override
            public void doResponse() {
                NfcReaderCallbacks callbacks = activity;
                if (callbacks != null && !dialogCancelled) {
                    callbacks.requestVibration();
                }
            }
        };
    }

    public boolean isTaskDone() {
        return taskDone;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** A read whose dialog the user cancelled counts as cancelled: its tag I/O stops. */
    public boolean wasCancelled() {
        return isCancelled() || dialogCancelled;
    }

    /**
     * Static bridge to the protected publishProgress; the cast passes the array as the varargs
     * array itself, though onProgressUpdate forwards only its first element.
     */
    public static void deliverProgress(NfcVReaderTask task, ProgressUpdate[] updates) {
        task.publishProgress((Object[]) updates);
    }

    @Override
    public void onTagChanged(Tag newTag) {
        Session2 s = this.session;
        if (s != null) {
            s.onTagChanged(newTag);
        }
    }

    @Override
    protected void onPreExecute() {
        app.setPerformingNfcIO(true);
        if (activity != null) {
            activity.onTaskStarted();
        }
    }

    @Override
    protected TagIOContainer doInBackground(Object... params) {
        // Kept in the field so onTagChanged and onPostExecute can reach this run's session.
        Session2 s = new Session2(NfcA.get(tag));
        this.session = s;
        CancellationAdapter adapter = new CancellationAdapter(this);
        // 1: probe the version and pick the reader (0..10%)
        NfcTagTask probe = new NfcTagTask(adapter, responder);
        probe.minProgress = 0.0F;
        probe.maxProgress = 0.1F;
        probe.start(s, new ReadDataTaskQueue(s));
        ExtendedRelay relay = s.relay;
        // Stop after the probe when it chose no reader, recorded errors or the read was cancelled;
        // onPostExecute then decides what to report from the same container.
        if (relay == null || !s.getResult().getErrors().isEmpty() || wasCancelled()) {
            return s.getResult();
        }
        // 2: the reader's own steps (10..100%)
        relay.prepareSteps();
        NfcTagTask read = new NfcTagTask(adapter, responder);
        read.minProgress = 0.1F;
        read.maxProgress = 1.0F;
        read.start(s, relay);
        return s.getResult();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        NfcReaderCallbacks callbacks = activity;
        if (callbacks != null && values.length > 0 && values[0] instanceof ProgressUpdate) {
            callbacks.onProgressUpdate((ProgressUpdate) values[0]);
        }
    }

    @Override
    protected void onPostExecute(TagIOContainer result) {
        // finish comes first so the I/O flag is cleared and orientation unlocked on every path,
        // including the early returns below.
        finish();
        if (handleErrors(result == null ? null : result.getErrors())) {
            return;
        }
        NfcReaderCallbacks callbacks = activity;
        if (result != null && !result.getErrors().isEmpty()) {
            // Each translatable error is shown by its key; the reading is not delivered.
            for (Object error : result.getErrors()) {
                if (error instanceof TranslatebleException && callbacks != null) {
                    // Shown at progress 0.2 with zero signal; errors of other types are skipped.
                    callbacks.onProgressUpdate(new ProgressUpdate(0.2F, 0.0F, ((TranslatebleException) error).getErrorKey()));
                }
            }
            return;
        }
        ExtendedRelay relay = session == null ? null : session.relay;
        TagInfo<DataPoint> tagInfo = relay == null ? null : relay.getTagInfo();
        if (tagInfo == null) {
            if (callbacks != null) {
                callbacks.onProgressUpdate(new ProgressUpdate(1.0F, 0.0F, SetupType.errorOccured));
            }
            return;
        }
        app.setLastTagReading(toReading(tagInfo, tagId));
        if (callbacks != null) {
            callbacks.onProgressUpdate(new ProgressUpdate(1.0F, 1.0F, SetupType.successfullyDone));
        }
    }

    /**
     * The tag's configuration and measurements as a Reading: the user data holds the shipping
     * details (product, sender, recipient, custom, tab separated), the temperature data one
     * DataPoint per sample (y = degrees Celsius).
     */
    public static Reading toReading(TagInfo<DataPoint> tagInfo, String tagId) {
        String[] shipping = {"", "", "", ""};
        byte[] userdata = tagInfo.getUserdata();
        if (userdata != null) {
            // The -1 limit keeps trailing empty fields; for example "Milk\tDairy" gives product
            // Milk and sender Dairy, leaving recipient and custom empty, and fields past the
            // fourth are ignored.
            String[] fields = new String(userdata, StandardCharsets.UTF_8).split("\t", -1);
            for (int i = 0; i < shipping.length && i < fields.length; i++) {
                shipping[i] = fields[i].trim();
            }
        }
        List<Measurement> measurements = new ArrayList<>();
        List<DataPoint> data = tagInfo.getTemperatureData();
        if (data != null) {
            for (DataPoint point : data) {
                measurements.add(new Measurement((float) point.getY(), 0.0F, true));
            }
        }
        double[] limits = tagInfo.getLogLimitsSortedAscending();
        // Used only with at least two values: sorted [2.0, 8.0] gives lower 2 and upper 8; null or
        // a single value leaves both at 0.
        float lower = limits != null && limits.length > 1 ? (float) limits[0] : 0.0F;
        float upper = limits != null && limits.length > 1 ? (float) limits[1] : 0.0F;
        String uid = tagInfo.getUid() != null ? tagInfo.getUid() : tagId;
        // A missing start becomes the epoch in UTC and also fills activatedAtTime; a missing
        // reading time becomes now.
        DateTime start = tagInfo.getLoggingStartTime() != null ? tagInfo.getLoggingStartTime() : new DateTime(0L, DateTimeZone.UTC);
        DateTime readingTime = tagInfo.getReadingTime() != null ? tagInfo.getReadingTime() : DateTime.now(DateTimeZone.UTC);
        Shipment shipment = new Shipment.Builder(uid, shipping[0], shipping[1], shipping[2])
                .custom(shipping[3])
                .logInterval((int) tagInfo.getLogIntervalSeconds())
                .loggerMemory(tagInfo.getMeasurementsStorageSize())
                .loggingStartTime(start)
                .tagTime(tagInfo.getChipTime())
                .activatedAtTime(start)
                .loggingStatus(tagInfo.isLoggingStarted())
                .temperatureLimits(lower, upper)
                .measurements(measurements)
                .build();
        return new Reading(readingTime, shipment);
    }

    /**
     * Runs instead of onPostExecute after cancel, so finish still happens but no result is shown.
     */
    @Override
    protected void onCancelled(TagIOContainer result) {
        finish();
    }

    @Override
    public boolean handleErrors(java.util.List<?> errors) {
        // && binds tighter than ||, so a cancelled dialog alone counts as handled, while a paused
        // task also needs a non-null, non-empty list.
        return super.handleErrors(errors) || dialogCancelled || paused && errors != null && !errors.isEmpty();
    }

    private void finish() {
        taskDone = true;
        app.setPerformingNfcIO(false);
        if (activity != null) {
            activity.requestOrientationUnlock();
        }
    }
}
