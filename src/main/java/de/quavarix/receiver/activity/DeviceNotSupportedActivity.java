/*
 * Shows a fixed screen built from the activity_device_not_supported layout and keeps everything
 * else from its base activity.
 */
package de.quavarix.receiver.activity;

import android.os.Bundle;

import de.quavarix.receiver.R;

public class DeviceNotSupportedActivity extends NfcAdapterLifecycleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_not_supported);
    }
}
