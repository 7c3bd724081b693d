/*
 * Holds one provider for each of SettingsActivity's four injected fields. injectMembers takes one
 * value from each provider per call, in the order app, bus, database, time sync manager. It
 * assigns each value straight to the public field through the static inject methods, which can
 * also set a single field on their own. create is only a factory for the same constructor.
 */
package de.quavarix.receiver.activity;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.timesync.TimeSyncManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the injected fields of SettingsActivity from their providers.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

    private final Provider<App> mAppProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<ReadingsDatabaseHandler> mDbProvider;

    private final Provider<TimeSyncManager> mTimeSyncManagerProvider;

    public SettingsActivity_MembersInjector(
            Provider<App> mAppProvider,
            Provider<Bus> mBusProvider,
            Provider<ReadingsDatabaseHandler> mDbProvider,
            Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        this.mAppProvider = mAppProvider;
        this.mBusProvider = mBusProvider;
        this.mDbProvider = mDbProvider;
        this.mTimeSyncManagerProvider = mTimeSyncManagerProvider;
    }

    public static MembersInjector<SettingsActivity> create(
            Provider<App> mAppProvider,
            Provider<Bus> mBusProvider,
            Provider<ReadingsDatabaseHandler> mDbProvider,
            Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        return new SettingsActivity_MembersInjector(mAppProvider, mBusProvider, mDbProvider, mTimeSyncManagerProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Each call asks the providers again, so whether two activities share an instance is up to
        // the providers. A provider that throws leaves the later fields unset.
        injectMApp(instance, mAppProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectMDb(instance, mDbProvider.get());
        injectMTimeSyncManager(instance, mTimeSyncManagerProvider.get());
    }

    public static void injectMApp(SettingsActivity instance, App mApp) {
        // The direct assignment relies on SettingsActivity declaring this field public.
        instance.mApp = mApp;
    }

    public static void injectMBus(SettingsActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMDb(SettingsActivity instance, ReadingsDatabaseHandler mDb) {
        instance.mDb = mDb;
    }

    public static void injectMTimeSyncManager(SettingsActivity instance, TimeSyncManager mTimeSyncManager) {
        instance.mTimeSyncManager = mTimeSyncManager;
    }
}
