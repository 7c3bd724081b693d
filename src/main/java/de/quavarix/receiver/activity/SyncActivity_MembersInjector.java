/*
 * Holds one provider for each of SyncActivity's three injected fields. injectMembers assigns bus,
 * app and time sync manager in that order, with one fresh get per provider. It does this through
 * static inject methods that can also be called alone for a single field.
 */
package de.quavarix.receiver.activity;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;
import de.quavarix.receiver.timesync.TimeSyncManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the injected fields of SyncActivity from their providers.
 */
public final class SyncActivity_MembersInjector implements MembersInjector<SyncActivity> {

    private final Provider<Bus> mBusProvider;

    private final Provider<App> mAppProvider;

    private final Provider<TimeSyncManager> mTimeSyncManagerProvider;

    public SyncActivity_MembersInjector(
            Provider<Bus> mBusProvider,
            Provider<App> mAppProvider,
            Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        this.mBusProvider = mBusProvider;
        this.mAppProvider = mAppProvider;
        this.mTimeSyncManagerProvider = mTimeSyncManagerProvider;
    }

    public static MembersInjector<SyncActivity> create(
            Provider<Bus> mBusProvider,
            Provider<App> mAppProvider,
            Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        return new SyncActivity_MembersInjector(mBusProvider, mAppProvider, mTimeSyncManagerProvider);
    }

    @Override
    public void injectMembers(SyncActivity instance) {
        // Fields are set one by one, so a provider that throws leaves the later fields unset.
        injectMBus(instance, mBusProvider.get());
        injectMApp(instance, mAppProvider.get());
        injectMTimeSyncManager(instance, mTimeSyncManagerProvider.get());
    }

    public static void injectMBus(SyncActivity instance, Bus mBus) {
        // The direct assignment relies on SyncActivity declaring these fields public.
        instance.mBus = mBus;
    }

    public static void injectMApp(SyncActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    public static void injectMTimeSyncManager(SyncActivity instance, TimeSyncManager mTimeSyncManager) {
        instance.mTimeSyncManager = mTimeSyncManager;
    }
}
