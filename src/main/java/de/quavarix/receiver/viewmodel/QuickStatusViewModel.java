/*
 * Holds one ConfigData object in LiveData so observers share the latest version, device-info and
 * way-intention responses. The LiveData is created on first access and always starts with a fresh
 * ConfigData; done() swaps in a new empty ConfigData, which observers see as a reset.
 */
package de.quavarix.receiver.viewmodel;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.WayIntentionInfo;
import unnamed.DeviceInfoResponse;

public class QuickStatusViewModel extends ViewModel {

    private MutableLiveData<ConfigData> config;

    public MutableLiveData<ConfigData> getConfig() {
        // The LiveData is never null after this call and always carries a default ConfigData, so
        // observers never receive a null value from the first emission.
        if (config == null) {
            config = new MutableLiveData<>();
            config.setValue(new ConfigData());
        }
        return config;
    }

    /**
     * Goes through getConfig so it also works before the LiveData was ever requested.
     */
    public void done() {
        getConfig().setValue(new ConfigData());
    }

    public static class ConfigData {
        public GetVersionResponse versionResponse = new GetVersionResponse();
        public DeviceInfoResponse getConfig = new DeviceInfoResponse();
        public WayIntentionInfo intentionOneOrMultiWay = new WayIntentionInfo();

        @Override
        public String toString() {
            // Each field is printed on its own line with a CRLF separator, relying on each
            // response type's own toString.
            final StringBuilder sb = new StringBuilder("{");
            sb.append("classname : ").append("ConfigData").append(", \r\n");
            sb.append("versionResponse").append(" : ").append(versionResponse).append(", \r\n");
            sb.append("getConfig").append(" : ").append(getConfig).append(", \r\n");
            sb.append("intentionOneOrMultiWay").append(" : ").append(intentionOneOrMultiWay).append(", \r\n");
            sb.append('}');
            return sb.toString();
        }
    }
}
