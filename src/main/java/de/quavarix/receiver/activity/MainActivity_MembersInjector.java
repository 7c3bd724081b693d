/*
 * Fills MainActivity's injected members. injectMembers first sets four NfcActivity members through
 * NfcActivity_MembersInjector's static setters, then sets MainActivity's own App and
 * ReadingViewModel fields through the static setters here. The App provider is read twice, once
 * for the NfcActivity setter and once for MainActivity's own mApp, so each receives whatever its
 * get() call returns. Injection has to finish before MainActivity.onCreate reads mApp, and
 * onCreate runs it right after super.onCreate.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.squareup.otto.Bus;
import unnamed.ReaderTaskProvider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

        private final Provider<App> mAppProvider;

        private final Provider<Bus> mBusProvider;

        private final Provider<ReadingViewModel> readingViewModelProvider;

        private final Provider<ReaderTaskProvider> readerTaskProvider;

        private final Provider<TimeSyncManager> mTimeSyncManagerProvider;

        /**
         * The constructor order is bus, App, ReaderTaskProvider, TimeSyncManager, view model. It differs
         * from the field order, so create callers must follow it.
         */
        public MainActivity_MembersInjector(
                        Provider<Bus> mBusProvider,
                        Provider<App> mAppProvider,
                        Provider<ReaderTaskProvider> readerTaskProvider,
                        Provider<TimeSyncManager> mTimeSyncManagerProvider,
                        Provider<ReadingViewModel> readingViewModelProvider) {

                this.mBusProvider = mBusProvider;
                this.mAppProvider = mAppProvider;
                this.readerTaskProvider = readerTaskProvider;
                this.mTimeSyncManagerProvider = mTimeSyncManagerProvider;
                this.readingViewModelProvider = readingViewModelProvider;
        }

        public static MembersInjector<MainActivity> create(
                        Provider<Bus> mBusProvider,
                        Provider<App> mAppProvider,
                        Provider<ReaderTaskProvider> readerTaskProvider,
                        Provider<TimeSyncManager> mTimeSyncManagerProvider,
                        Provider<ReadingViewModel> readingViewModelProvider) {

                return new MainActivity_MembersInjector(
                                mBusProvider,
                                mAppProvider,
                                readerTaskProvider,
                                mTimeSyncManagerProvider,
                                readingViewModelProvider);
        }

        @Override
        public void injectMembers(MainActivity instance) {

                // Parent members are set first, before this class's own fields. The Bus provider
                // is used only for them.
                NfcActivity_MembersInjector.injectMBus(instance, mBusProvider.get());
                NfcActivity_MembersInjector.injectMApp(instance, mAppProvider.get());
                NfcActivity_MembersInjector.injectReaderTaskProvider(instance, readerTaskProvider.get());
                NfcActivity_MembersInjector.injectMTimeSyncManager(instance, mTimeSyncManagerProvider.get());

                // A separate get() call supplies this field, so any sameness with the NfcActivity
                // value depends on the provider's binding.
                injectMApp(instance, mAppProvider.get());
                injectReadingViewModel(instance, readingViewModelProvider.get());

        }

        public static void injectMApp(MainActivity instance, App mApp) {

                instance.mApp = mApp;
        }

        public static void injectReadingViewModel(MainActivity instance, ReadingViewModel readingViewModel) {

                instance.readingViewModel = readingViewModel;
        }
}
