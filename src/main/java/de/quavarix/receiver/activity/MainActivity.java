/*
 * Runs the reader's main screen: a toolbar with settings and login/logout menu entries, and a view
 * pager with three tabs (quick status, reading, archive) whose pages come from PagerAdapter. It
 * extends NfcActivity and forwards several bus events to it. A ReadingChangedEvent in the
 * foreground pushes a ReadingActivity onto the NavigationManager stack when the App's last reading
 * comes from a new tag. Login state is shared with LoginActivity only through the login_status and
 * token_key preferences, which set the menu title on menu creation and on each resume. On resume
 * it hands over to LaunchActivity while first_run is set, and it checks for updates.
 */
package de.quavarix.receiver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.adapters.PagerAdapter;
import de.quavarix.receiver.bus.EnableReadEvent;
import de.quavarix.receiver.bus.ReadingChangedEvent;
import de.quavarix.receiver.bus.ReadingErrorEvent;
import de.quavarix.receiver.bus.RefreshNfcEvent;
import de.quavarix.receiver.bus.StartCooldownEvent;
import de.quavarix.receiver.bus.TimeOutOfSyncEvent;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.enums.AnimationType;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.utils.AppUpdater;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.utils.NavigationManager;
import de.quavarix.receiver.viewmodel.ReadingViewModel;
import de.quavarix.receiver.views.ExtendedViewPager;

import java.util.Locale;

import javax.inject.Inject;

import com.squareup.otto.Subscribe;

public class MainActivity extends NfcActivity {

        /**
         * Selected tab position (0 quick status, 1 reading, 2 archive), written by the tab
         * listener. It is static, so it is shared across instances.
         */
        public static int mSelectedTab;

        /**
         * Read by onResume before it starts LaunchActivity, and reset to false by onCreate.
         */
        public static boolean isLaunchActivityVisible;

        private static final String TAG = MainActivity.class.getSimpleName();

        private SharedPreferences mSharedPref;

        private Unbinder unbinder;

        private Menu mMenu;

        private AppUpdater appUpdater;

        /**
         * Starts at 0 to match the pager's first page, so selecting page 0 again is not treated as
         * a change.
         */
        private int lastActiveFragmentPosition = 0;

        /**
         * True between onPause and onResume. The reading handlers ignore events while it is set.
         */
        private boolean isInBackground;

        private PagerAdapter adapter;

        @Inject
        public App mApp;

        @Inject
        public ReadingViewModel readingViewModel;

        @BindView(R.id.toolbar)
        public Toolbar toolbar;

        @BindView(R.id.tabLayout)
        public TabLayout tabLayout;

        @BindView(R.id.viewPager)
        public ExtendedViewPager viewPager;

        @BindView(R.id.title_image_view)
        public ImageView mTitleImageView;

        @Override
        public void onCreate(Bundle savedInstanceState) {

                super.onCreate(savedInstanceState);

                ((App) getApplication()).getAppComponent().inject(this);
                // Uses the same preferences name as LoginActivity, so the login_status and
                // token_key written there are read here.
                mSharedPref = this.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
                appUpdater = new AppUpdater(this, mSharedPref);

                String oldLang = Locale.getDefault().getDisplayName();
                String lang = mSharedPref.getString("language", "en_GB");

                // Uses the same language check as LoginActivity. It runs before initialize
                // inflates the layout.
                if (mSharedPref.getBoolean("language change", false) || !Locale.getDefault().getDisplayName()
                                .equalsIgnoreCase(new Locale(lang).getDisplayName())
                ) {
                        mApp.loadAppLanguage(this);
                }

                initialize();

                isInBackground = false;
                MainActivity.isLaunchActivityVisible = false;
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {

                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.menu_main, menu);
                // Kept so onResume can refresh the login/logout title after returning from
                // LoginActivity.
                mMenu = menu;
                updateMenuTitles();
                return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

                // Handle item selection
                switch (item.getItemId()) {
                        case R.id.action_settings: {
                                openSettings();
                                return true;
                        }
                        case R.id.action_Login_Logout: {

                                // The action is chosen by the current title text, so the title
                                // must match login_status. updateMenuTitles keeps them aligned.
                                if (item.getTitle().equals(getResources().getString(R.string.action_login))) {
                                        launchLoginActivity();
                                } else {
                                        // Change the title to Login
                                        item.setTitle(R.string.action_login);
                                        // Logout clears the token and status but keeps
                                        // email_address, so LoginActivity still prefills the email
                                        // next time.
                                        clearAccessTokenKey();
                                        Toast.makeText(getBaseContext(), getString(R.string.action_logout), Toast.LENGTH_LONG)
                                                        .show();
                                }
                                return true;
                        }
                }
                return super.onOptionsItemSelected(item);
        }

        @Subscribe
        public void handleTimeOutOfSyncEvent(TimeOutOfSyncEvent timeOutOfSyncEvent) {

                Logger.d(TAG, "timeout of sync event generated");

                // The warning dialog is shown only when the parent's isTimeInSync returns true.
                // Otherwise the event is only logged.
                if (super.isTimeInSync()) {
                        AndroidUtils.createWarningDialogWithTitleAndMessage(this,
                                        getString(R.string.error_occurred), getString(R.string.main_unknown_error_while_reading)).show();
                }
        }

        @Subscribe
        public void onRefreshNfcEvent(RefreshNfcEvent refreshNfcEvent) {

                // These three handlers only forward to the NfcActivity methods of the same name.
                super.onRefreshNfcEvent(refreshNfcEvent);
        }

        @Subscribe
        public void onEnableReadEvent(EnableReadEvent enableReadEvent) {

                super.onEnableReadEvent(enableReadEvent);
        }

        @Subscribe
        public void onStartCoolDownEvent(StartCooldownEvent startCooldownEvent) {

                super.onStartCoolDownEvent(startCooldownEvent);
        }

        @Subscribe
        public void onReadingChangedEvent(ReadingChangedEvent readingChangedEvent) {

                if (!isInBackground) {
                        // The reading shown is fetched from App rather than taken from the event.
                        onNewReadingEvent(mApp.getLastRead());
                }
        }

        @Subscribe
        public void onReadingErrorEvent(ReadingErrorEvent readingChangedEvent) {

                if (!isInBackground) {
                        Logger.d(TAG, "ReadingErrorEvent");
                        AndroidUtils.unlockOrientation(this);
                }
        }

        @Override
        public void onResume() {

                super.onResume();

                // mMenu stays null until onCreateOptionsMenu runs, and that method sets the title
                // itself.
                if (mMenu != null) {
                        updateMenuTitles();
                }

                isInBackground = false;

                // first_run defaults to true, so with no stored value the launch screen is shown.
                // viewLaunchActivity finishes this activity, but the update check below still runs
                // in this call.
                if (!MainActivity.isLaunchActivityVisible && mSharedPref.getBoolean("first_run", true)) {
                        viewLaunchActivity();
                }

                appUpdater.checkForUpdates();

        }

        @Override
        public void onPause() {

                super.onPause();
                isInBackground = true;
        }

        @Override
        public void onDestroy() {

                super.onDestroy();
                NavigationManager.destroy();
                tabLayout.setOnTabSelectedListener(null);
                viewPager.addOnPageChangeListener(null);
                viewPager.setAdapter(null);

                // Butter Knife's unbind clears the bound view fields, so it must come after the
                // lines above that still use them.
                unbinder.unbind();
        }

        @Override public void onBackPressed() {

                final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                // With fragments on the back stack, back is ignored while a reading is active, and
                // otherwise the stack is popped. With one entry, the archive page is resumed first
                // because the pop returns to the tabs. With two entries, only the pop happens.
                if (backStackEntryCount > 0) {

                        if (!isReadingActive()){
                                refreshArchiveFragment(backStackEntryCount);

                                NavigationManager.navigateBack();
                        }

                } else {

                        // With an empty back stack, the home screen is started instead of
                        // finishing, so this activity stays in its task.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                }
        }

        @Override
        public void onNewReadingEvent(final Reading reading) {

                // Only new-tag readings are handled. The parent processes the reading, the read
                // button is re-activated, and a ReadingActivity tagged ReadingActivity.TAG is
                // pushed with an up-down animation.
                if (reading.isNewTagReading()) {

                        super.onNewReadingEvent(reading);
                        super.activateReadButton();

                        final ReadingActivity activity = ReadingActivity.newInstance("newReading");
                        String message = "Received new reading changed event from activity";
                        Logger.d(TAG, message);
                        NavigationManager.add(activity, ReadingActivity.TAG, AnimationType.UP_DOWN);
                }
        }

        private void initialize() {

                setContentView(R.layout.activity_main);
                // The Unbinder is kept for onDestroy. Binding must come before
                // setSupportActionBar, because toolbar is a bound field.
                unbinder = ButterKnife.bind(this, getWindow().getDecorView());

                setSupportActionBar(toolbar);

                // getSupportActionBar returns the toolbar installed just above, and its title text
                // is hidden.
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                setTabLayout();
                setTitleIcon();

                // NavigationManager must be initialised before onNewReadingEvent or onBackPressed
                // call add or navigateBack.
                NavigationManager.init(getSupportFragmentManager());
        }

        /**
         * Leaves the reading window on a tab change: the pending window timer is dropped and the
         * window expires now, which re-enables the read button unless a read or cooldown is running.
         */
        public void cancelReadingEnabled() {
                stopCheckReadingIntervalRunner();
                runReadingIntervalTimer.run();
        }

        private void setTabLayout() {

                // Tabs are added in the order the rest of the class relies on: 0 quick status, 1
                // reading, 2 archive.
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.quick_status)));
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.reading)));
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_archive)));
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), this);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                                // Only a real page change cancels the reading window. Moving from
                                // page 0 to page 1 stores 1 and calls cancelReadingEnabled, while
                                // a repeat call for page 1 does nothing.
                                if (lastActiveFragmentPosition != position) {
                                        lastActiveFragmentPosition = position;
                                        cancelReadingEnabled();
                                }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                });

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {

                                // setCurrentItem moves the pager, which then reaches
                                // onPageSelected above. Any position other than 0 or 2 is recorded
                                // as 1.
                                viewPager.setCurrentItem(tab.getPosition());
                                if (tab.getPosition() == 0) {
                                        mSelectedTab = 0;
                                } else if (tab.getPosition() == 2) {
                                        mSelectedTab = 2;
                                } else {
                                        mSelectedTab = 1;
                                }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                });

        }

        private void refreshArchiveFragment(int backStackEntryCount) {

                // Only when the last entry is about to be popped does the page at position 2
                // (archive) get onResume, as the tabs come back into view.
                if (backStackEntryCount == 1) {
                        adapter.getItem(2).onResume();
                }
        }

        private void setTabsClickableState(boolean state) {

                // Relies on the TabLayout's first child being the LinearLayout that holds one view
                // per tab. Each tab view's clickable flag follows state.
                LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
                tabStrip.setEnabled(state);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setClickable(state);
                }
        }

        private void setTitleIcon() {

                // Uses the same label test as LoginActivity to pick the title image.
                if (getApplicationInfo().loadLabel(getPackageManager()).equals(getString(R.string.app_name))) {
                        mTitleImageView.setImageResource(R.drawable.quavarix_title_reader);
                } else {
                        mTitleImageView.setImageResource(R.drawable.intellilog_title_reader);
                }
        }

        private void updateMenuTitles() {

                MenuItem loginOutMenuItem = mMenu.findItem(R.id.action_Login_Logout);
                // login_status defaults to false, so with no stored value the menu offers login.
                if (mSharedPref.getBoolean("login_status", false)) {
                        loginOutMenuItem.setTitle(R.string.action_logout);
                } else {
                        loginOutMenuItem.setTitle(R.string.action_login);
                }
        }

        private void openSettings() {

                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
        }

        private void launchLoginActivity() {

                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
        }

        private void clearAccessTokenKey() {

                SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("com.quavarix.app.reader",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("token_key", null);
                editor.putBoolean("login_status", false);
                // commit writes synchronously, unlike the apply used in LoginActivity, so the
                // cleared values are on disk when this returns.
                editor.commit();
        }

        private void viewLaunchActivity() {

                Intent launchIntent = new Intent(MainActivity.this, LaunchActivity.class);
                startActivity(launchIntent);
                // The slide animations apply to this transition because they follow startActivity
                // directly. finish then removes MainActivity from the back stack.
                overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);
                finish();
        }
}
