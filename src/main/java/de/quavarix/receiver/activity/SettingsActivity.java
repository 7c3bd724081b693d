/*
 * Shows the current preference values in switches, a radio group and a text field, and writes each
 * change back to the shared preference file as soon as it is made. onCreate loads the preference
 * file and the injected objects before the language check, because that check reads both, and only
 * then inflates the layout in initialize. A crash reporting change is also posted on the bus, and
 * a language change recreates the screen. The help and time sync buttons only start their screens.
 */
package de.quavarix.receiver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.CrashReportingEnabledEvent;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.FileUtils;
import de.quavarix.receiver.utils.LocaleUtils;
import de.quavarix.receiver.utils.SharedPrefKeys;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Settings screen, opened from the main menu. It writes the preferences the app reads: auto
 * archive of new readings, crash reporting, the app language and the public folder that exports
 * are saved to; and it opens the help and the time sync screens.
 */
public class SettingsActivity extends NfcAdapterLifecycleActivity {

    @Inject
    public App mApp;

    @Inject
    public Bus mBus;

    @Inject
    public ReadingsDatabaseHandler mDb;

    @Inject
    public TimeSyncManager mTimeSyncManager;

    private SharedPreferences mSharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPref = getSharedPreferences(SharedPrefKeys.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        ((App) getApplication()).getAppComponent().inject(this);

        // Same language check as the other screens, before the layout is inflated.
        if (mSharedPref.getBoolean(SharedPrefKeys.LANGUAGE_CHANGE, false) || !Locale.getDefault().getDisplayName()
                .equalsIgnoreCase(new Locale(mSharedPref.getString(SharedPrefKeys.LANGUAGE, LocaleUtils.ENGLISH)).getDisplayName())) {
            // The reload also runs without the change flag whenever the default locale's display
            // name differs from that of the saved language.
            mApp.loadAppLanguage(this);
        }

        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is the up arrow enabled in initialize, and finishing returns to the screen
        // below.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void initialize() {
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was set as action bar on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Switch autoArchiveSwitch = findViewById(R.id.settings_auto_archive_switch);
        // Auto archive is off by default; apply saves asynchronously, while the in-memory
        // preferences change at once.
        autoArchiveSwitch.setChecked(mSharedPref.getBoolean(SharedPrefKeys.AUTO_ARCHIVE, false));
        autoArchiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSharedPref.edit().putBoolean(SharedPrefKeys.AUTO_ARCHIVE, isChecked).apply();
            }
        });

        Switch crashReportingSwitch = findViewById(R.id.settings_crash_reporting_switch);
        // Crash reporting is on until it is switched off, as App.initialiseCrashlytics reads it.
        crashReportingSwitch.setChecked(mSharedPref.getBoolean(SharedPrefKeys.CRASH_REPORTING_ENABLED, true));
        crashReportingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written synchronously, because App re-reads the preference when the event
                // arrives; that turns reporting on or off.
                mSharedPref.edit().putBoolean(SharedPrefKeys.CRASH_REPORTING_ENABLED, isChecked).commit();
                mBus.post(new CrashReportingEnabledEvent());
            }
        });

        RadioGroup languageGroup = findViewById(R.id.settings_language_group);
        String language = mSharedPref.getString(SharedPrefKeys.LANGUAGE, LocaleUtils.ENGLISH);
        // Any stored value other than German checks English. The check is made before the listener
        // is set, so restoring the selection does not call setLanguage.
        languageGroup.check(LocaleUtils.GERMAN.equals(language) ? R.id.settings_language_german : R.id.settings_language_english);
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setLanguage(checkedId == R.id.settings_language_german ? LocaleUtils.GERMAN : LocaleUtils.ENGLISH);
            }
        });

        final EditText publicFolderEdit = findViewById(R.id.settings_public_folder_edit);
        // Shows the folder that FileUtils.getAppDownloadFolder returns, not the raw preference
        // text.
        publicFolderEdit.setText(FileUtils.getAppDownloadFolder(this).getAbsolutePath());
        Button publicFolderSave = findViewById(R.id.settings_public_folder_save);
        publicFolderSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim turns a blank entry into an empty one, so it removes the preference.
                savePublicFolder(publicFolderEdit.getText().toString().trim());
                // Refilled after saving, so the field shows what getAppDownloadFolder gives for
                // the new setting rather than the text as typed.
                publicFolderEdit.setText(FileUtils.getAppDownloadFolder(SettingsActivity.this).getAbsolutePath());
            }
        });

        findViewById(R.id.settings_help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, HelpActivity.class));
            }
        });

        findViewById(R.id.settings_time_sync_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, TimeSyncInfoActivity.class));
            }
        });
    }

    /**
     * Stores the language and flags the change, so every screen reloads it when created; this
     * screen is recreated at once in the new language.
     */
    private void setLanguage(String locale) {
        // Returning on an unchanged value keeps the screen from being recreated for nothing.
        if (locale.equals(mSharedPref.getString(SharedPrefKeys.LANGUAGE, LocaleUtils.ENGLISH))) return;
        // commit writes synchronously, so both values are stored before the language is loaded and
        // the screen recreated.
        mSharedPref.edit()
                .putString(SharedPrefKeys.LANGUAGE, locale)
                .putBoolean(SharedPrefKeys.LANGUAGE_CHANGE, true)
                .commit();
        mApp.loadAppLanguage(this);
        // recreate runs onCreate again, where the set change flag triggers the language load and
        // initialize rebuilds the screen in the new language.
        recreate();
    }

    /**
     * An empty path removes the preference, so the default download folder is used again.
     */
    private void savePublicFolder(String path) {
        if (path.isEmpty()) {
            mSharedPref.edit().remove(SharedPrefKeys.APP_PUBLIC_FOLDER).apply();
        } else {
            mSharedPref.edit().putString(SharedPrefKeys.APP_PUBLIC_FOLDER, path).apply();
        }
        // The toast is shown both for a saved path and for a removed one.
        Toast.makeText(this, R.string.settings_activity_folder_saved, Toast.LENGTH_SHORT).show();
    }
}
