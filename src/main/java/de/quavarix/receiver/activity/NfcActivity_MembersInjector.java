/*
 * Fills the injectable fields of an NfcActivity from four Provider objects that the constructor or
 * create stores. Nothing is fetched until injectMembers runs. It calls get once on each provider
 * and passes the result to the matching static inject method. Each of those methods writes
 * straight into one field of the activity, so a caller can also set a single dependency without
 * running the full injection.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.timesync.TimeSyncManager;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import unnamed.ReaderTaskProvider;

public final class NfcActivity_MembersInjector implements MembersInjector<NfcActivity> {
    /**
     * The provider fields are final and set once here. The same four providers serve every
     * activity this injector is asked to fill.
     */
    private final Provider<Bus> mBusProvider;

    private final Provider<App> mAppProvider;

    private final Provider<ReaderTaskProvider> readerTaskProvider;

    private final Provider<TimeSyncManager> mTimeSyncManagerProvider;

    public NfcActivity_MembersInjector(Provider<Bus> mBusProvider,
                                       Provider<App> mAppProvider,
                                       Provider<ReaderTaskProvider> readerTaskProvider,
                                       Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        this.mBusProvider = mBusProvider;
        this.mAppProvider = mAppProvider;
        this.readerTaskProvider = readerTaskProvider;
        this.mTimeSyncManagerProvider = mTimeSyncManagerProvider;
    }

    public static MembersInjector<NfcActivity> create(Provider<Bus> mBusProvider,
                                                      Provider<App> mAppProvider,
                                                      Provider<ReaderTaskProvider> readerTaskProvider,
                                                      Provider<TimeSyncManager> mTimeSyncManagerProvider) {
        // create is a static factory that is equivalent to calling the constructor. It returns the
        // MembersInjector interface type, so callers depend only on that interface.
        return new NfcActivity_MembersInjector(mBusProvider, mAppProvider, readerTaskProvider,
                mTimeSyncManagerProvider);
    }

    public static void injectMApp(NfcActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    public static void injectMBus(NfcActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMTimeSyncManager(NfcActivity instance, TimeSyncManager mTimeSyncManager) {
        instance.mTimeSyncManager = mTimeSyncManager;
    }

    /**
     * Despite the name, this stores a ReaderTaskProvider taken from the provider, not a Provider itself.
     */
    public static void injectReaderTaskProvider(NfcActivity instance, ReaderTaskProvider readerTaskProvider) {
        instance.readerTaskProvider = readerTaskProvider;
    }

    /**
     * The order of assignment is bus, app, reader task provider, then time sync manager. None of
     * the assignments reads another field, so the order has no effect on the result. A fresh get
     * call is made per injection, so whether two activities share one Bus depends on how that
     * provider was built, not on this class.
     */
    @Override public void injectMembers(NfcActivity instance) {
        injectMBus(instance, mBusProvider.get());
        injectMApp(instance, mAppProvider.get());
        injectReaderTaskProvider(instance, readerTaskProvider.get());
        injectMTimeSyncManager(instance, mTimeSyncManagerProvider.get());
    }
}
