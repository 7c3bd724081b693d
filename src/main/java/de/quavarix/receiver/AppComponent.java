/*
 * Dagger component contract, singleton-scoped, naming each class that receives field injection
 * from the graph: the application, activities, fragments and dialogs. Each inject method fills the
 * @Inject fields of the object passed in. App gets the generated implementation from
 * DaggerAppComponent with an AppModule in setComponent. Other classes reach it through
 * getAppComponent. Adding a class that needs injection requires a new overload here.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.activity.HelpActivity;
import de.quavarix.receiver.activity.LaunchActivity;
import de.quavarix.receiver.activity.LoginActivity;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.activity.ReportBugActivity;
import de.quavarix.receiver.activity.SaveOfflineActivity;
import de.quavarix.receiver.activity.SettingsActivity;
import de.quavarix.receiver.activity.SyncActivity;
import de.quavarix.receiver.activity.TemperatureListActivity;
import de.quavarix.receiver.activity.TimeSyncInfoActivity;
import de.quavarix.receiver.fragment.ArchiveFragment;
import de.quavarix.receiver.fragment.NfcQuickStatusDialog;
import de.quavarix.receiver.fragment.NfcQuickStatusResultDialog;
import de.quavarix.receiver.fragment.QuickStatusTagFragment;
import de.quavarix.receiver.fragment.ReadingFragment;
import de.quavarix.receiver.fragment.SyncDialogFragment;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
  /**
   * App calls this from setComponent; it sets mBus and mReadingViewModel, the two fields
   * App_MembersInjector writes.
   */
  void inject(App injectActivity);

  void inject(HelpActivity activity);

  void inject(LaunchActivity activity);

  void inject(LoginActivity activity);

  void inject(MainActivity activity);

  void inject(NfcActivity activity);

  void inject(ReadingActivity activity);

  void inject(ReportBugActivity activity);

  void inject(SaveOfflineActivity activity);

  void inject(SettingsActivity activity);

  void inject(SyncActivity activity);

  void inject(TemperatureListActivity activity);

  void inject(TimeSyncInfoActivity activity);

  void inject(ArchiveFragment fragment);

  void inject(NfcQuickStatusDialog dialog);

  void inject(NfcQuickStatusResultDialog fragment);

  void inject(QuickStatusTagFragment fragment);

  void inject(ReadingFragment fragment);

  void inject(SyncDialogFragment fragment);
}
