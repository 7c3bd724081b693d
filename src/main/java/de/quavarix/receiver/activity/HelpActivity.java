/*
 * Shows the help screen with the app version, a terms-and-policies link and a hidden
 * developer-mode switch. onCreate injects App, opens the shared preferences file, reloads the app
 * language if it was flagged or differs from the device locale, then calls initialize to set the
 * layout, bind views and set up the toolbar. Taps on the app info view are counted: at eight a
 * toast warns, and at ten the "developer_option" flag flips, the version text colour changes and
 * App's message bus is re-registered with the other API base URL. The up button and back both
 * reset the count and finish.
 */
package de.quavarix.receiver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;

import java.util.Locale;

import javax.inject.Inject;

public class HelpActivity extends NfcAdapterLifecycleActivity {

    private static final String TAG = HelpActivity.class.getSimpleName();
    private SharedPreferences mSharedPref;
    /**
     * Taps on the app info view since the activity started or since the last toggle; it cycles
     * 1..10 because it returns to 0 at ten.
     */
    private int tapCount = 0;

    @Inject
    public App mApp;

    @BindView(R.id.appInfoView)
    public LinearLayout mAppInfoView;

    @BindView(R.id.app_version)
    public TextView mAppVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getApplication()).getAppComponent().inject(this);

        // The same file name is used by LaunchActivity, so "language", "developer_option" and the
        // other keys are shared between screens.
        mSharedPref = getSharedPreferences("com.quavarix.app.reader", MODE_PRIVATE);

        // Check first if preference was changed then look for devices locale
        if (mSharedPref.getBoolean("language change", false) ||
                !Locale.getDefault().getDisplayName().equalsIgnoreCase(new Locale(mSharedPref.getString("language", "en_GB")).getDisplayName())) {

            mApp.loadAppLanguage(this);
        }

        // Must run after mSharedPref is assigned, because initialize reads "developer_option"
        // right away.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item closes the screen, but true is returned for every item, so all
        // of them are reported as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            backToMainPage();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        backToMainPage();
    }

    private void initialize() {
        setContentView(R.layout.activity_help);
        // Binding has to follow setContentView; it fills mAppVersionName and mAppInfoView and
        // wires the terms view's click through HelpActivity_ViewBinding.
        ButterKnife.bind(this, getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.settingToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Flag 0 asks for basic package info only; versionName is then formatted into the
            // app_version_name string.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mAppVersionName.setText(getString(R.string.app_version_name, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version text keeps whatever the layout holds.
            e.printStackTrace();
        }

        // The red colour marks developer mode as already on when the screen opens.
        if (mSharedPref.getBoolean("developer_option", false)) {
            mAppVersionName.setTextColor(getResources().getColor(R.color.colorDarkRed));
        }

        // Listener for developer options. Ten taps on the app info toggle between the production and the development URL.
        mAppInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch reacts only at counts 8 and 10; every other tap just increments.
                tapCount++;
                switch (tapCount) {
                    case 8:
                        // The warning reads the current flag, so it names the direction the coming
                        // toggle will go.
                        if (mSharedPref.getBoolean("developer_option", false)) {
                            Toast.makeText(getApplicationContext(), "Developer options will be disabled after two taps.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Developer options will be enabled after two taps.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 10:
                        if (mSharedPref.getBoolean("developer_option", false)) {
                            Toast.makeText(getApplicationContext(), "Developer options disabled.", Toast.LENGTH_SHORT).show();
                            mAppVersionName.setTextColor(getResources().getColor(R.color.colorGray));

                            // The flag is saved with apply(), which writes asynchronously, before
                            // the bus is re-registered with the first URL.
                            setSharedPref("developer_option", false);
                            mApp.registerMessageBus("https://manager.service.example/api/v1/");
                            // Resetting here lets another ten taps toggle back.
                            tapCount = 0;
                        } else {

                            Toast.makeText(getApplicationContext(), "Developer options enabled.", Toast.LENGTH_SHORT).show();
                            mAppVersionName.setTextColor(getResources().getColor(R.color.colorDarkRed));

                            setSharedPref("developer_option", true);
                            mApp.registerMessageBus("https://devel.service.example/api/v1/");
                            tapCount = 0;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Called through the debouncing listener set up in HelpActivity_ViewBinding.
     */
    @OnClick(R.id.termsAndPolicyView)
    public void onTermsPolicyView() {
        openTermsAndPolicies();
    }

    private void openTermsAndPolicies() {
        // Example: a stored "de_DE" or "de" gives "de"; anything else, including the "en_GB"
        // default, gives "en", so the URI is the policy link string followed by
        // "en/policies/apps".
        String language = mSharedPref.getString("language", "en_GB");
        String languageCode;

        if (language.equalsIgnoreCase("de_DE") ||
                language.equalsIgnoreCase("de")) {
            languageCode = "de";
        } else {
            languageCode = "en";
        }

        Uri uri = Uri.parse(getString(R.string.policyPricaryLinK) + languageCode + "/policies/apps");
        // ACTION_VIEW hands the URI to whatever app the system picks to open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void backToMainPage() {
        // Shared by the up button and back, so both clear the counter before closing.
        tapCount = 0;
        finish();
    }

    private void setSharedPref(String key, boolean b) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(key, b);
        // apply() returns without waiting for the disk write.
        editor.apply();
    }
}
