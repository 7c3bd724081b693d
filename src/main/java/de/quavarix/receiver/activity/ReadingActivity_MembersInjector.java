/*
 * Fills the injectable fields of a ReadingActivity from seven Provider objects. The constructor
 * stores them, and they are only asked for values inside injectMembers. Each static inject method
 * writes one field directly, with no checks, so the same methods serve both the full injection and
 * a caller that wants to set one dependency by hand. The fields are written one after another, so
 * an activity is only fully set up once injectMembers has returned.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.location.LocationHelper;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.ErrorMessageHandler;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class ReadingActivity_MembersInjector implements MembersInjector<ReadingActivity> {
    private final Provider<App> mAppProvider;

    private final Provider<ReadingViewModel> readingViewModelProvider;

    /**
     * This provider supplies the ReadingsDatabaseHandler that ends up in the activity field named
     * mArchive. It is the one provider whose name follows the field rather than the type it
     * yields.
     */
    private final Provider<ReadingsDatabaseHandler> mArchiveProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<LocationHelper> locationHelperProvider;

    private final Provider<TimeSyncManager> timeSyncManagerProvider;

    private final Provider<ErrorMessageHandler> mErrorMessageHandlerProvider;

    /**
     * All seven providers are positional. The constructor and create take them in the same order,
     * and that order must stay matched with the field assignments below.
     */
    public ReadingActivity_MembersInjector(Provider<App> mAppProvider,
                                           Provider<ReadingViewModel> readingViewModelProvider,
                                           Provider<ReadingsDatabaseHandler> mArchiveProvider,
                                           Provider<Bus> mBusProvider,
                                           Provider<LocationHelper> locationHelperProvider,
                                           Provider<TimeSyncManager> timeSyncManagerProvider,
                                           Provider<ErrorMessageHandler> mErrorMessageHandlerProvider) {
        this.mAppProvider = mAppProvider;
        this.readingViewModelProvider = readingViewModelProvider;
        this.mArchiveProvider = mArchiveProvider;
        this.mBusProvider = mBusProvider;
        this.locationHelperProvider = locationHelperProvider;
        this.timeSyncManagerProvider = timeSyncManagerProvider;
        this.mErrorMessageHandlerProvider = mErrorMessageHandlerProvider;
    }

    /**
     * Static factory equivalent to the constructor. It returns the interface type, so callers
     * depend only on MembersInjector.
     */
    public static MembersInjector<ReadingActivity> create(Provider<App> mAppProvider,
                                                          Provider<ReadingViewModel> readingViewModelProvider,
                                                          Provider<ReadingsDatabaseHandler> mArchiveProvider,
                                                          Provider<Bus> mBusProvider,
                                                          Provider<LocationHelper> locationHelperProvider,
                                                          Provider<TimeSyncManager> timeSyncManagerProvider,
                                                          Provider<ErrorMessageHandler> mErrorMessageHandlerProvider) {
        return new ReadingActivity_MembersInjector(mAppProvider, readingViewModelProvider, mArchiveProvider, mBusProvider, locationHelperProvider, timeSyncManagerProvider, mErrorMessageHandlerProvider);
    }

    public static void injectLocationHelper(ReadingActivity instance, LocationHelper locationHelper) {
        instance.locationHelper = locationHelper;
    }

    public static void injectMApp(ReadingActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    /**
     * The database handler is stored under the activity's archive field. Code in the activity
     * reaches the readings database through mArchive, not through a field named after the handler
     * type.
     */
    public static void injectMArchive(ReadingActivity instance, ReadingsDatabaseHandler mArchive) {
        instance.mArchive = mArchive;
    }

    public static void injectMBus(ReadingActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMErrorMessageHandler(ReadingActivity instance,
                                                  ErrorMessageHandler mErrorMessageHandler) {
        instance.mErrorMessageHandler = mErrorMessageHandler;
    }

    public static void injectReadingViewModel(ReadingActivity instance,
                                              ReadingViewModel readingViewModel) {
        instance.readingViewModel = readingViewModel;
    }

    public static void injectTimeSyncManager(ReadingActivity instance,
                                             TimeSyncManager timeSyncManager) {
        instance.timeSyncManager = timeSyncManager;
    }

    /**
     * Each get call happens here, once per injected activity. A provider that builds new objects
     * therefore gives every activity its own instance, while a provider that caches gives all of
     * them the same one. The order of the seven calls only decides which provider is asked first,
     * since no assignment reads a field set by another.
     */
    @Override public void injectMembers(ReadingActivity instance) {
        injectMApp(instance, mAppProvider.get());
        injectReadingViewModel(instance, readingViewModelProvider.get());
        injectMArchive(instance, mArchiveProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectLocationHelper(instance, locationHelperProvider.get());
        injectTimeSyncManager(instance, timeSyncManagerProvider.get());
        injectMErrorMessageHandler(instance, mErrorMessageHandlerProvider.get());
    }
}
