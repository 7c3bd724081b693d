/*
 * Fills the two injectable fields of a ReportBugActivity, the app and the event bus, by taking one
 * value from each stored provider when injectMembers runs. The static inject methods assign a
 * field directly and can also be called on their own.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class ReportBugActivity_MembersInjector implements MembersInjector<ReportBugActivity> {
    private final Provider<App> mAppProvider;

    private final Provider<Bus> mBusProvider;

    public ReportBugActivity_MembersInjector(Provider<App> mAppProvider,
                                             Provider<Bus> mBusProvider) {
        this.mAppProvider = mAppProvider;
        this.mBusProvider = mBusProvider;
    }

    public static MembersInjector<ReportBugActivity> create(Provider<App> mAppProvider,
                                                            Provider<Bus> mBusProvider) {
        return new ReportBugActivity_MembersInjector(mAppProvider, mBusProvider);
    }

    public static void injectMApp(ReportBugActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    public static void injectMBus(ReportBugActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    /**
     * The providers are asked anew on every call, so one injector can fill any number of
     * activities.
     */
    @Override public void injectMembers(ReportBugActivity instance) {
        injectMApp(instance, mAppProvider.get());
        injectMBus(instance, mBusProvider.get());
    }
}
