/*
 * Builds the objects offered to the dependency graph, all from the single App it was given;
 * several of the constructed helpers receive that App as their Context.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.location.LocationHelper;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.ErrorMessageHandler;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import javax.inject.Singleton;

import com.squareup.otto.Bus;
import unnamed.ReaderTaskProvider;
import unnamed.ReaderTaskProviderImpl;
import androidx.lifecycle.ViewModelProvider;

public class AppModule {
  private App mApp;

  public AppModule(App app) {
    mApp = app;
  }

  @Singleton
  public App provideApplication() {
    return mApp;
  }

  @Singleton
  public ReadingsDatabaseHandler provideDatabaseHandler() {
    return new ReadingsDatabaseHandler(mApp);
  }

  @Singleton
  public ErrorMessageHandler provideErrorMessageHandler() {
    return new ErrorMessageHandler(mApp);
  }

  @Singleton
  public LocationHelper provideLocationHelper() {
    return new LocationHelper(mApp);
  }

  @Singleton
  public Bus provideMessageBus() {
    return new Bus();
  }

  @Singleton
  public ReaderTaskProvider provideReaderTaskProvider() {
    return new ReaderTaskProviderImpl();
  }

  @Singleton
  public ReadingViewModel provideReadingViewModel() {
    // Creates the view model directly with the application factory rather than fetching it from a
    // ViewModelStore, so each call yields a new instance.
    return ViewModelProvider.AndroidViewModelFactory.getInstance(mApp).create(ReadingViewModel.class);
  }

  @Singleton
  public TimeSyncManager provideTimeSyncManager() {
    // Passes the App's mBus field as it stands at call time, so the manager gets the injected bus
    // only once App has been injected.
    return new TimeSyncManager(mApp, mApp.mBus);
  }
}
