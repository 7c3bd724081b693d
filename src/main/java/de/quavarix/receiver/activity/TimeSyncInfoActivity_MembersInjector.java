/*
 * Fills the three injected fields of TimeSyncInfoActivity from Dagger providers. create wraps the
 * providers in an injector. injectMembers asks each provider for a value and hands it to the
 * matching static setter, which writes the public field directly.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.timesync.TimeSyncManager;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class TimeSyncInfoActivity_MembersInjector implements
        MembersInjector<TimeSyncInfoActivity> {
    private final Provider<TimeSyncManager> mTimeSyncManagerProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<App> mAppProvider;

    public TimeSyncInfoActivity_MembersInjector(
            Provider<TimeSyncManager> mTimeSyncManagerProvider,
            Provider<Bus> mBusProvider,
            Provider<App> mAppProvider) {
        this.mTimeSyncManagerProvider = mTimeSyncManagerProvider;
        this.mBusProvider = mBusProvider;
        this.mAppProvider = mAppProvider;
    }

    public static MembersInjector<TimeSyncInfoActivity> create(
            Provider<TimeSyncManager> mTimeSyncManagerProvider,
            Provider<Bus> mBusProvider,
            Provider<App> mAppProvider) {
        return new TimeSyncInfoActivity_MembersInjector(
                mTimeSyncManagerProvider, mBusProvider, mAppProvider);
    }

    @Override
    public void injectMembers(TimeSyncInfoActivity instance) {
        // get is called on every injection, so whether an instance is shared depends on the
        // provider's scope; the fields are set in the order manager, bus, app.
        injectMTimeSyncManager(instance, mTimeSyncManagerProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectMApp(instance, mAppProvider.get());
    }

    /**
     * The static setters let a single field be assigned without building an injector.
     */
    public static void injectMApp(TimeSyncInfoActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    public static void injectMBus(TimeSyncInfoActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMTimeSyncManager(TimeSyncInfoActivity instance,
                                              TimeSyncManager mTimeSyncManager) {
        instance.mTimeSyncManager = mTimeSyncManager;
    }
}
