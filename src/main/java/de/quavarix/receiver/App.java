/*
 * Application object that sets up the process. It installs a crash handler that sends uncaught
 * exceptions to a log activity and exits, then applies the crash-reporting preference. It then
 * builds the dependency graph, which injects the bus and reading view model, and creates the API
 * service client and registers it on the bus. Readings enter the view model's LiveData through the
 * setters or updateReading. An observer copies each value into mLastRead and posts
 * ReadingChangedEvent.
 */
package de.quavarix.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import de.quavarix.receiver.api.quavarix.manager.QuavarixManagerApi;
import de.quavarix.receiver.api.quavarix.manager.QuavarixManagerService;
import de.quavarix.receiver.bus.CrashReportingEnabledEvent;
import de.quavarix.receiver.bus.ReadingChangedEvent;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.utils.LocaleUtils;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import javax.inject.Inject;

import unnamed.CrashReporter;
import retrofit2.converter.gson.GsonConverterFactory;
import com.squareup.otto.Bus;
import androidx.lifecycle.Observer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.squareup.otto.Subscribe;

public class App extends Application {
  /**
   * Volatile so a reading written by the LiveData observer is visible to getLastRead on other
   * threads; null until the first value arrives.
   */
  private volatile Reading mLastRead;
  private static QuavarixManagerService quavarixManagerService;
  private boolean isSyncActivityVisible;
  private boolean mPerformingNfcIO;
  public static String API_URL = "https://manager.example/api/v1/";
  public static boolean isCrashReportingEnabled = true;

  @Inject
  public Bus mBus;

  @Inject
  public ReadingViewModel mReadingViewModel;

  public AppComponent mAppComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    // Installed first so exceptions thrown during the setup below also reach the log activity.
    Thread.setDefaultUncaughtExceptionHandler(this::handleUncaughtException);

    try {
      initialiseCrashlytics();
      // Must run before mBus and mReadingViewModel are used, since injection is what fills them;
      // if anything here throws, the catch below skips all later setup.
      setComponent();

      mBus.register(this);
      // The service is held in a static field so that getQuavarixManagerService can reach it without
      // an App instance.
      quavarixManagerService = new QuavarixManagerService(buildQuavarixManagerApi(API_URL), mBus, this);
      mBus.register(quavarixManagerService);

      isSyncActivityVisible = false;

      // Registered without a lifecycle owner, so it stays active for every later value until
      // explicitly removed.
      mReadingViewModel.getReadingsLiveData().observeForever(new Observer<Reading>() {
        @Override
        public void onChanged(Reading reading) {
          mLastRead = reading;
          Logger.d("App", "Received reading changed event from app");
          mBus.post(new ReadingChangedEvent());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      e.getMessage();
    }
  }

  public static QuavarixManagerService getQuavarixManagerService() {
    return quavarixManagerService;
  }

  @Subscribe
  public void OnCrashReportingEnabled(CrashReportingEnabledEvent event) {
    initialiseCrashlytics();
  }

  public AppComponent getAppComponent() {
    return mAppComponent;
  }

  public Reading getLastRead() {
    return mLastRead;
  }

  private void invokeLogActivity(Throwable exception) {
    exception.printStackTrace();
    Intent intent = new Intent();
    intent.setAction("com.quavarix.SEND_LOG");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting from Application
    // Throwable is Serializable, so the exception travels in the intent as a serializable extra.
    intent.putExtra("exception", exception);
    startActivity(intent);
    System.exit(1); // kill off the crashed app
  }

  public void handleUncaughtException(Thread thread, final Throwable exception) {
    // startActivity runs on the main thread: called directly there, otherwise posted to the main
    // looper from the crashing thread.
    if (isUIThread()) {
      invokeLogActivity(exception);
    } else { // handle non UI thread throw uncaught exception
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override public void run() {
          invokeLogActivity(exception);
        }
      });
    }
  }

  public void initialiseCrashlytics() {
    // This is done to provide user with option to enable the Crashlytics or not.
    SharedPreferences pref = getSharedPreferences("com.quavarix.app.reader",
        Context.MODE_PRIVATE);
    // A missing preference counts as enabled; the static flag mirrors what was last applied to the
    // crash reporter.
    if (pref.getBoolean("crashReportingEnabled", true)) {
      CrashReporter.getInstance().setEnabled(true);
      isCrashReportingEnabled = true;
    } else {
      CrashReporter.getInstance().setEnabled(false);
      isCrashReportingEnabled = false;
    }
  }

  public boolean isPerformingNfcIO() {
    return mPerformingNfcIO;
  }

  public boolean isSyncActivityVisible() {
    return isSyncActivityVisible;
  }

  public boolean isUIThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public void loadAppLanguage(Context context) {
    SharedPreferences pref = getSharedPreferences("com.quavarix.app.reader",
        Context.MODE_PRIVATE);
    String language = pref.getString("language", "en");
    String locale = pref.getString("language", "en_GB");
    LocaleUtils.initialize(context, locale);

  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    if (mBus != null) {
      mBus.unregister(this);
    }
  }

  public static QuavarixManagerApi buildQuavarixManagerApi(String API_URL) {
    // Overwrites the static API_URL as a side effect, so it holds the URL of the most recent
    // client built here; Retrofit requires this base URL to end in a slash.
    App.API_URL = API_URL;

    OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.baseUrl(API_URL);
    retrofitBuilder.client(okHttpClient);
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = retrofitBuilder.build();

    return retrofit.create(QuavarixManagerApi.class);
  }

  public void registerMessageBus(String API_URL) {
    // The old service is unregistered before its replacement is created so bus events reach only
    // one service instance.
    mBus.unregister(quavarixManagerService);

    quavarixManagerService = new QuavarixManagerService(buildQuavarixManagerApi(API_URL), mBus, this);
    mBus.register(quavarixManagerService);
  }

  public void setComponent() {
    mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    mAppComponent.inject(this);
  }

  public void setLastArchiveReading(Reading r) {
    // The two setters differ only in the second argument passed on to the view model.
    mReadingViewModel.setReadingsLiveData(r, 2);
  }

  public void setLastTagReading(Reading r) {
    mReadingViewModel.setReadingsLiveData(r, 1);
  }

  public void setPerformingNfcIO(boolean performingNfcIO) {
    mPerformingNfcIO = performingNfcIO;
  }

  public void setSyncActivityVisible(boolean isVisible) {
    isSyncActivityVisible = isVisible;
  }

  public void setTestComponent(AppComponent appComponent) {
    // Replaces the component without injecting again, so fields already injected keep their
    // earlier objects.
    mAppComponent = appComponent;
  }

  public void updateReading(Reading updatedReading) {
    // LiveData.setValue must be called on the main thread; the observer set up in onCreate then
    // updates mLastRead and posts ReadingChangedEvent.
    mReadingViewModel.getReadingsLiveData().setValue(updatedReading);
  }
}
