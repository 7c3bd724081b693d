/*
 * Sets App's two @Inject fields from providers: injectMembers fetches a bus and a view model and
 * writes them into the public fields through the static helpers. App reaches this when its
 * component injects it, which must happen before mBus or mReadingViewModel are touched.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.viewmodel.ReadingViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<Bus> mBusProvider;

  private final Provider<ReadingViewModel> mReadingViewModelProvider;

  public App_MembersInjector(
      Provider<Bus> mBusProvider, Provider<ReadingViewModel> mReadingViewModelProvider) {
    this.mBusProvider = mBusProvider;
    this.mReadingViewModelProvider = mReadingViewModelProvider;
  }

  public static MembersInjector<App> create(
      Provider<Bus> mBusProvider, Provider<ReadingViewModel> mReadingViewModelProvider) {
    return new App_MembersInjector(mBusProvider, mReadingViewModelProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each provider's get runs on every injectMembers call, so repeated injection may hand App new
    // objects unless the providers are scoped.
    injectMBus(instance, mBusProvider.get());
    injectMReadingViewModel(instance, mReadingViewModelProvider.get());
  }

  public static void injectMBus(App instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMReadingViewModel(App instance, ReadingViewModel mReadingViewModel) {
    instance.mReadingViewModel = mReadingViewModel;
  }
}
