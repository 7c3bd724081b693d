/*
 * Reads an NFC tag in the background and turns the outcome into progress updates for the UI.
 * doInBackground runs a read task over an NfcA session, and when a device message comes back it
 * builds ConfigData. That ConfigData holds the version reply, the device info, and a decoding of
 * the intention flags. onPostExecute and onCancelled both go through handleResult, which either
 * posts the config to the view model or reports errors. configData is the state shared between the
 * background step and the UI callbacks.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.translateable.TranslatebleException;
import de.quavarix.api.translateable.WrongIntellilogFirmware;
import de.quavarix.receiver.fragment.AsyncTaskUI;
import de.quavarix.receiver.viewmodel.QuickStatusViewModel;

import java.util.Objects;

public class NfcTagReadTask extends AbstractTagReadTask {

    public static final String TAG = NfcTagReadTask.class.getSimpleName();

    public Listener reader;

    public QuickStatusViewModel.ConfigData configData;

    public NfcQuickStatusTask.Builder callback;

    public NfcTagReadTask(Tag tag, AsyncTaskUI<TagIOContainer> ui, TaskConfig taskConfig, NfcQuickStatusTask.Builder finalCallback) {
        super(tag, ui, taskConfig);
        this.callback = finalCallback;
    }

    @Override
    public void onTagChanged(Tag tag) {
        // Forwards tag changes to the session created in doInBackground, so it relies on that
        // method having assigned reader first.
        this.reader.onTagChanged(tag);
    }

    public static void publishProgressCompat(NfcTagReadTask task, Object[] values){
        // Static helper that lets other classes reach the protected publishProgress.
        task.publishProgress(values);
    }

    @Override
    public TagIOContainer doInBackground(Object[] params) {
        NfcA nfcA = NfcA.get(this.tag);
        Session2 session = new Session2(nfcA);
        ObserverDelegate observer = new ObserverDelegate(this);
        NfcTagTask task = new NfcTagTask(observer, this.configuration);
        this.reader = session;
        // The task reports progress across the whole 0 to 1 range.
        task.minProgress = 0.0F;
        task.maxProgress = 1.0F;
        task.start(session, new ReadDataTaskQueue(session));
        TagIOContainer container;
        ExtendedRelay relay;
        // Any recorded error, or the absence of a relay, returns the session result as it stands,
        // with no config data.
        if (!session.getResult().getErrors().isEmpty()) {
            container = session.getResult();
        } else {
            relay = session.relay;
            if (relay == null) {
                container = session.getResult();
            } else {
                // A relay of any other type is also returned without building config data.
                if (relay instanceof BaseDeviceMessage) {

                    BaseDeviceMessage message = (BaseDeviceMessage) relay;
                    QuickStatusViewModel.ConfigData data = new QuickStatusViewModel.ConfigData();
                    this.configData = data;
                    GetVersionResponse versionResponse = message.versionHolder.response;
                    data.versionResponse = versionResponse;
                    DeviceInfoResponse deviceInfo = message.device.deviceInfo;
                    data.getConfig = deviceInfo;

                    if (deviceInfo != null) {
                        WayIntentionInfo validator = new WayIntentionInfo();
                        // The intention flags are read before the firmware check, so deviceInfo
                        // must carry a full payload.
                        int intention = deviceInfo.payload.config.intention.flags[0];
                        // Without a version reply VersionSwitcher chose the current protocol, which passes.
                        if (versionResponse != null && !validator.isSupported(versionResponse)) {
                            this.configData = null;
                            // An unsupported firmware drops the config data so that handleResult
                            // reports errors instead of posting it.
                            session.getResult().addError(new WrongIntellilogFirmware());
                            return session.getResult();
                        }
                        // bit 0: one way, bit 1: multi way, bits 2-9: value
                        boolean flag = (intention >> 0 & 1) > 0;
                        validator.oneWay = flag;
                        flag = (intention >> 1 & 1) > 0;
                        validator.multiWay = flag;
                        // For example, an intention of 21 (binary 10101) gives oneWay true,
                        // multiWay false and a count of 21 >> 2 = 5.
                        validator.count = intention >> 2 & 255;
                        // The count only means something when exactly one of the two flags is set.
                        // An intention of 3, with both flags set, gives a count of 0.
                        if (!(validator.oneWay ^ validator.multiWay)) {
                            validator.count = 0;
                        }

                        data.intentionOneOrMultiWay = validator;
                    }
                }

                container = session.getResult();
            }
        }

        return container;
    }

    public void handleResult(TagIOContainer container, boolean onCancel) {
        StringBuilder builder = StringBuilderUtils.newStringBuilder("finalPost: ");
        Object current = this.configData;
        builder.append(current == null ? "null" : current).append(" onCancel ").append(onCancel).toString();
        // Cancellation always skips the success path and goes straight to error reporting.
        if (!onCancel) {
            QuickStatusViewModel.ConfigData data = this.configData;
            if (data != null) {
                DeviceInfoResponse deviceInfo = data.getConfig;
                if (deviceInfo != null) {
                    int status = deviceInfo.payload.config.status.bits;
                    // Success needs bits 15, 14 and 13 of the status all set. 0xE000 passes, while
                    // 0xA000 fails because masking it with 0x6000 gives only 0x2000.
                    boolean highBitSet = (status & 0x8000) != 0;
                    boolean modeBitsSet = (status & 24576) == 24576;

                    if (highBitSet & modeBitsSet) {
                        this.publishProgress(new ProgressUpdate[]{new ProgressUpdate(1.0F, 1.0F, SetupType.successfullyDone)});
                        NfcQuickStatusTask.Builder finalCallback = this.callback;
                        // The view model receives the same ConfigData that doInBackground built.
                        finalCallback.viewModel.getConfig().postValue(this.configData);
                        return;
                    }
                    // Status bits that are not all set yield the qp50IsMissing outcome instead of
                    // success.
                    this.publishProgress(new ProgressUpdate[]{new ProgressUpdate(1.0F, 1.0F, SetupType.qp50IsMissing)});
                    return;
                }
            }
        }

        // Reached when cancelled, or when no config or device info exists. Each translatable error
        // is shown through onProgressUpdate, called directly on the current thread rather than
        // queued through publishProgress.
        for (Object item : container.getErrors()) {
            if (item instanceof TranslatebleException) {
                TranslatebleException exception = (TranslatebleException) item;
                this.onProgressUpdate(new ProgressUpdate[]{new ProgressUpdate(0.2F, 0.0F, exception.getErrorKey())});
            }
        }

        // With no recorded errors at all, a generic errorOccured update is published so the UI
        // still gets a final state.
        if (container.getErrors().isEmpty()) {
            this.publishProgress(new ProgressUpdate[]{new ProgressUpdate(1.0F, 0.0F, SetupType.errorOccured)});
        }
    }

    @Override
    public void onCancelled(TagIOContainer container) {
        // Clearing the config data first means nothing left over from the background step can be
        // posted after cancellation.
        this.configData = null;
        // A task cancelled before doInBackground ran gets no container.
        if (container != null) {
            this.handleResult(container, true);
        }
    }

    @Override
    public void onPostExecute(TagIOContainer container) {
        this.handleResult(container, false);
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        ProgressUpdate[] updates = (ProgressUpdate[]) values;
        // Only the first update of a batch is forwarded; every call site here passes exactly one.
        this.resultCallback.setProgress(updates[0]);
    }
}
