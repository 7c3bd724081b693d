/*
 * Builds and hands out this app's shared services. An AppModule supplied through the Builder feeds
 * eight factories, and each factory is wrapped in DoubleCheck, so a binding is created on its
 * first get() and the same object is returned on every later get() from this component. Callers
 * pass an App, activity or fragment to an inject overload, and that overload forwards to a private
 * helper. The helper reads the providers it needs and passes each value to the matching
 * MembersInjector static setter. All providers are assigned in the constructor before any inject
 * call can run, so the required order is builder(), appModule(...), build(), then inject(...).
 */
package de.quavarix.receiver;

import de.quavarix.receiver.activity.HelpActivity;
import de.quavarix.receiver.activity.HelpActivity_MembersInjector;
import de.quavarix.receiver.activity.LaunchActivity;
import de.quavarix.receiver.activity.LaunchActivity_MembersInjector;
import de.quavarix.receiver.activity.LoginActivity;
import de.quavarix.receiver.activity.LoginActivity_MembersInjector;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.MainActivity_MembersInjector;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.activity.NfcActivity_MembersInjector;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.activity.ReadingActivity_MembersInjector;
import de.quavarix.receiver.activity.ReportBugActivity;
import de.quavarix.receiver.activity.ReportBugActivity_MembersInjector;
import de.quavarix.receiver.activity.SaveOfflineActivity;
import de.quavarix.receiver.activity.SaveOfflineActivity_MembersInjector;
import de.quavarix.receiver.activity.SettingsActivity;
import de.quavarix.receiver.activity.SettingsActivity_MembersInjector;
import de.quavarix.receiver.activity.SyncActivity;
import de.quavarix.receiver.activity.SyncActivity_MembersInjector;
import de.quavarix.receiver.activity.TemperatureListActivity;
import de.quavarix.receiver.activity.TemperatureListActivity_MembersInjector;
import de.quavarix.receiver.activity.TimeSyncInfoActivity;
import de.quavarix.receiver.activity.TimeSyncInfoActivity_MembersInjector;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.fragment.ArchiveFragment;
import de.quavarix.receiver.fragment.ArchiveFragment_MembersInjector;
import de.quavarix.receiver.fragment.NfcQuickStatusDialog;
import de.quavarix.receiver.fragment.NfcQuickStatusResultDialog;
import de.quavarix.receiver.fragment.QuickStatusTagFragment;
import de.quavarix.receiver.fragment.QuickStatusTagFragment_MembersInjector;
import de.quavarix.receiver.fragment.ReadingFragment;
import de.quavarix.receiver.fragment.ReadingFragment_MembersInjector;
import de.quavarix.receiver.fragment.SyncDialogFragment;
import de.quavarix.receiver.fragment.SyncDialogFragment_MembersInjector;
import de.quavarix.receiver.location.LocationHelper;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.ErrorMessageHandler;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.ReaderTaskProvider;
import com.squareup.otto.Bus;
import dagger.internal.DoubleCheck;

/**
 * Implements AppComponent by keeping one cached provider per AppModule binding. Each helper only
 * reads these fields, so injecting many screens from one component gives them the same service
 * objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the most widely injected binding: App, most activities and three fragments receive it.
   * Because the provider caches, all of them get one Bus instance from this component.
   */
  private Provider<Bus> provideMessageBusProvider;

  /**
   * App, MainActivity and ReadingActivity all receive this, so within one component they share the
   * same ReadingViewModel object.
   */
  private Provider<ReadingViewModel> provideReadingViewModelProvider;

  /**
   * This value comes from AppModule, not from the App passed to inject(App). Whether the two are
   * the same object depends on the module.
   */
  private Provider<App> provideApplicationProvider;

  private Provider<ErrorMessageHandler> provideErrorMessageHandlerProvider;

  private Provider<ReaderTaskProvider> provideReaderTaskProvider;

  private Provider<TimeSyncManager> provideTimeSyncManagerProvider;

  /**
   * One handler object reaches SettingsActivity as mDb and reaches ReadingActivity and
   * TemperatureListActivity as mArchive, despite the different field names.
   */
  private Provider<ReadingsDatabaseHandler> provideDatabaseHandlerProvider;

  private Provider<LocationHelper> provideLocationHelperProvider;

  /**
   * This is private, so Builder.build() is the only way to obtain a component, and build() has
   * already ensured that appModule is non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider wraps the matching AppModule factory in DoubleCheck.a. Every factory receives the same
   * builder.appModule, so all bindings come from one module instance. The fields are independent
   * of each other, so the order of these assignments does not matter here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping happens here but no module method is invoked yet. A binding is first built when
    // some inject helper calls get(), so an exception thrown by a module method surfaces during
    // injection, not during build().
    this.provideMessageBusProvider =
        DoubleCheck.provider(AppModule_ProvideMessageBusFactory.create(builder.appModule));
    this.provideReadingViewModelProvider =
        DoubleCheck.provider(AppModule_ProvideReadingViewModelFactory.create(builder.appModule));
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideErrorMessageHandlerProvider =
        DoubleCheck.provider(AppModule_ProvideErrorMessageHandlerFactory.create(builder.appModule));
    this.provideReaderTaskProvider =
        DoubleCheck.provider(AppModule_ProvideReaderTaskProviderFactory.create(builder.appModule));
    this.provideTimeSyncManagerProvider =
        DoubleCheck.provider(AppModule_ProvideTimeSyncManagerFactory.create(builder.appModule));
    this.provideDatabaseHandlerProvider =
        DoubleCheck.provider(AppModule_ProvideDatabaseHandlerFactory.create(builder.appModule));
    this.provideLocationHelperProvider =
        DoubleCheck.provider(AppModule_ProvideLocationHelperFactory.create(builder.appModule));
  }

  @Override
  public void inject(App app) {
    // The return value of injectApp is dropped; injection works by mutating the passed object in
    // place.
    injectApp(app);
  }

  private App injectApp(App instance) {
    // For the first object injected, this get() creates the Bus; later injections reuse that
    // cached Bus.
    App_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    App_MembersInjector.injectMReadingViewModel(instance, provideReadingViewModelProvider.get());
    return instance;
  }

  @Override
  public void inject(NfcActivity nfcActivity) {
    injectNfcActivity(nfcActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ArchiveFragment fragment) {
    injectArchiveFragment(fragment);
  }

  @Override
  public void inject(ReadingFragment readingFragment) {
    injectReadingFragment(readingFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(ReadingActivity readingActivity) {
    injectReadingActivity(readingActivity);
  }

  @Override
  public void inject(NfcQuickStatusDialog nfcQuickStatusDialog) {

  }

  @Override
  public void inject(NfcQuickStatusResultDialog resultDialog) {

  }

  @Override
  public void inject(QuickStatusTagFragment quickStatusTagFragment) {
    injectQuickStatusTagFragment(quickStatusTagFragment);
  }

  @Override
  public void inject(TemperatureListActivity temperatureListActivity) {
    injectTemperatureListActivity(temperatureListActivity);
  }

  @Override
  public void inject(SyncDialogFragment syncDialogFragment) {
    injectSyncDialogFragment(syncDialogFragment);
  }

  @Override
  public void inject(ReportBugActivity reportBugActivity) {
    injectReportBugActivity(reportBugActivity);
  }

  @Override
  public void inject(HelpActivity helpActivity) {
    injectHelpActivity(helpActivity);
  }

  @Override
  public void inject(SyncActivity syncActivity) {
    injectSyncActivity(syncActivity);
  }

  @Override
  public void inject(TimeSyncInfoActivity timeSyncInfoActivity) {
    injectTimeSyncInfoActivity(timeSyncInfoActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(SaveOfflineActivity saveOfflineActivity) {
    injectSaveOfflineActivity(saveOfflineActivity);
  }

  /**
   * Calls get() on each provider at injection time. Whether two injected objects share an instance
   * therefore depends on what DoubleCheck.a returns, not on this method.
   */
  private NfcActivity injectNfcActivity(NfcActivity instance) {
    // injectMainActivity repeats these same four assignments. Any field added to NfcActivity's
    // injection here must also be added there, or MainActivity would be left without it.
    NfcActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    NfcActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    NfcActivity_MembersInjector.injectReaderTaskProvider(
        instance, provideReaderTaskProvider.get());
    NfcActivity_MembersInjector.injectMTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    LoginActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    LoginActivity_MembersInjector.injectMErrorMessageHandler(
        instance, provideErrorMessageHandlerProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // MainActivity is handed to NfcActivity's injector, which the language only allows if it is an
    // NfcActivity. The inherited fields are therefore filled first, and MainActivity's own fields
    // are filled afterwards.
    NfcActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    NfcActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    NfcActivity_MembersInjector.injectReaderTaskProvider(
        instance, provideReaderTaskProvider.get());
    NfcActivity_MembersInjector.injectMTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    // The App is read a second time for MainActivity's own field. The provider caches, so both
    // fields receive the identical object.
    MainActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    MainActivity_MembersInjector.injectReadingViewModel(
        instance, provideReadingViewModelProvider.get());
    return instance;
  }

  private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
    ArchiveFragment_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    return instance;
  }

  private ReadingFragment injectReadingFragment(ReadingFragment instance) {
    // This injector names its setter injectBus instead of injectMBus, unlike the activity
    // injectors. A rename on either side must match the fragment's field.
    ReadingFragment_MembersInjector.injectBus(instance, provideMessageBusProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    SettingsActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    // SettingsActivity gets the database handler, Bus, App and time-sync manager, which are four
    // of the eight bindings.
    SettingsActivity_MembersInjector.injectMDb(instance, provideDatabaseHandlerProvider.get());
    SettingsActivity_MembersInjector.injectMTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    return instance;
  }

  private ReadingActivity injectReadingActivity(ReadingActivity instance) {
    // ReadingActivity takes seven of the eight bindings, more than any other target. Only the
    // reader task provider is left out.
    ReadingActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    ReadingActivity_MembersInjector.injectReadingViewModel(
        instance, provideReadingViewModelProvider.get());
    // This is the same ReadingsDatabaseHandler that SettingsActivity receives as mDb.
    ReadingActivity_MembersInjector.injectMArchive(
        instance, provideDatabaseHandlerProvider.get());
    ReadingActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    // ReadingActivity is the only target given the LocationHelper, so that provider's cached
    // object is created only if a ReadingActivity is injected.
    ReadingActivity_MembersInjector.injectLocationHelper(
        instance, provideLocationHelperProvider.get());
    ReadingActivity_MembersInjector.injectTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    ReadingActivity_MembersInjector.injectMErrorMessageHandler(
        instance, provideErrorMessageHandlerProvider.get());
    return instance;
  }

  private QuickStatusTagFragment injectQuickStatusTagFragment(QuickStatusTagFragment instance) {
    // Only the Bus is set here, mirroring ReadingFragment and SyncDialogFragment.
    QuickStatusTagFragment_MembersInjector.injectBus(instance, provideMessageBusProvider.get());
    return instance;
  }

  private TemperatureListActivity injectTemperatureListActivity(
      TemperatureListActivity instance) {
    // This fills the same archive field name used in ReadingActivity with the shared database
    // handler.
    TemperatureListActivity_MembersInjector.injectMArchive(
        instance, provideDatabaseHandlerProvider.get());
    TemperatureListActivity_MembersInjector.injectMApp(
        instance, provideApplicationProvider.get());
    return instance;
  }

  private SyncDialogFragment injectSyncDialogFragment(SyncDialogFragment instance) {
    SyncDialogFragment_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    return instance;
  }

  private ReportBugActivity injectReportBugActivity(ReportBugActivity instance) {
    ReportBugActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    ReportBugActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    return instance;
  }

  private HelpActivity injectHelpActivity(HelpActivity instance) {
    HelpActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    return instance;
  }

  private SyncActivity injectSyncActivity(SyncActivity instance) {
    SyncActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    SyncActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    // SyncActivity shares the time-sync manager with NfcActivity, MainActivity, SettingsActivity,
    // ReadingActivity and TimeSyncInfoActivity, so state held in it is visible to all of them.
    SyncActivity_MembersInjector.injectMTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    return instance;
  }

  private TimeSyncInfoActivity injectTimeSyncInfoActivity(TimeSyncInfoActivity instance) {
    // The manager is set before Bus and App, but the order carries no meaning because each get()
    // is independent of the others.
    TimeSyncInfoActivity_MembersInjector.injectMTimeSyncManager(
        instance, provideTimeSyncManagerProvider.get());
    TimeSyncInfoActivity_MembersInjector.injectMBus(instance, provideMessageBusProvider.get());
    TimeSyncInfoActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    return instance;
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    // LaunchActivity, HelpActivity, ArchiveFragment and SaveOfflineActivity each receive only the
    // App.
    LaunchActivity_MembersInjector.injectMApp(instance, provideApplicationProvider.get());
    return instance;
  }

  private SaveOfflineActivity injectSaveOfflineActivity(SaveOfflineActivity instance) {
    SaveOfflineActivity_MembersInjector.injectMApp(
        instance, provideApplicationProvider.get());
    return instance;
  }

  /**
   * Collects the one required AppModule before a component can exist. Each build() call creates a
   * new component with its own DoubleCheck providers, so two built components share objects only
   * if AppModule itself returns the same ones.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException right away, so a null module can never reach
      // build().
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    public AppComponent build() {
      // This is reached only when appModule(...) was never called. The exception message is the
      // module's canonical class name followed by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads builder.appModule once, inside initialize, so calling appModule(...)
      // again on this Builder afterwards does not change the returned component.
      return new DaggerAppComponent(this);
    }
  }
}
