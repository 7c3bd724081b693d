/*
 * First-run onboarding: a four-page pager that ends by asking for location access. onCreate
 * injects App, refreshes the language if needed, inflates the layout, binds views, then
 * initializeViews marks MainActivity.isLaunchActivityVisible, saves a language code from the
 * device locale, builds the pages and dots and wires the buttons. From the last page, Next asks
 * for location permission when GPS is on, or shows a dialog that opens location settings. The
 * permission result (request code 1) and the settings return (code 2) are stored under
 * "geoLocation". Skip and any permission result both go to viewMainActivity, which clears
 * "first_run" and the visibility flag, starts MainActivity and finishes.
 */
package de.quavarix.receiver.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.utils.AndroidUtils;

import java.util.Locale;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

public class LaunchActivity extends NfcAdapterLifecycleActivity {

    /**
     * Remembers the last GPS dialog so repeated Next taps do not stack a second one while it is
     * showing.
     */
    private Dialog mGPSAlertDialog = null;
    /**
     * Rebuilt on each addBottomDots call, one dot per page.
     */
    private TextView[] dots;
    private SharedPreferences mSharedPref;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Page layout ids; their length sets both the dot count and the adapter's page count, so it
     * must be assigned before either is built.
     */
    private int[] layouts;
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages 0 to 2 show "next" with skip hidden; the last page (3) shows skip and relabels
            // Next as the GPS access button. Other positions change nothing.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    mNextBtn.setText(getString(R.string.next));
                    mSkipBtn.setVisibility(View.GONE);
                    addBottomDots(position);
                    break;
                case 3:
                    mSkipBtn.setVisibility(View.VISIBLE);
                    mNextBtn.setText(getString(R.string.get_gps_access));
                    addBottomDots(position);
                    break;
            }
        }
    };
    @Inject
    public App mApp;
    @BindView(R.id.layoutDots)
    public LinearLayout mDotsLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_next)
    public Button mNextBtn;
    @BindView(R.id.btn_skip)
    public Button mSkipBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getApplication()).getAppComponent().inject(this);

        // Same file as HelpActivity, so keys written here are seen there.
        mSharedPref = getSharedPreferences("com.quavarix.app.reader", MODE_PRIVATE);

        // Check first if preference was changed then look for devices locale
        if (mSharedPref.getBoolean("language change", false) ||
                !Locale.getDefault().getDisplayName().equalsIgnoreCase(new Locale(mSharedPref.getString("language", "en_GB")).getDisplayName())) {

            mApp.loadAppLanguage(this);
        }

        // The layout must exist before binding, and binding before initializeViews, which uses the
        // bound dots layout, pager and buttons.
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this, getWindow().getDecorView());

        initializeViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the one used when the settings screen is started from the GPS dialog;
        // resultCode is ignored and the stored flag follows whether GPS is on after the return.
        if (requestCode == 2) {
            if (AndroidUtils.isGPSEnabled(this)) {
                setSharedPref("geoLocation", true);
            } else {
                setSharedPref("geoLocation", false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as with an interrupted request, counts as denied.
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putBoolean("geoLocation", isGranted);
            editor.apply();
        }
        // Runs for every permission result whatever its request code, so any answer ends
        // onboarding.
        viewMainActivity();
    }

    private void initializeViews() {
        // Set true here and false again in viewMainActivity.
        MainActivity.isLaunchActivityVisible = true;
        setLanguage();

        layouts = new int[]{
                R.layout.activity_launch_first_screen,
                R.layout.activity_launch_second_screen,
                R.layout.activity_launch_third_screen,
                R.layout.activity_launch_fourth_screen};

        // adding bottom dots
        addBottomDots(0);

        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        mSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMainActivity();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // moves to the next page; on the last page location access is requested
                int current = getItem(+1);
                switch (current) {
                    case 1:
                    case 2:
                    case 3:
                        mViewPager.setCurrentItem(current);
                        break;
                    case 4:
                        // With GPS on the permission is asked directly; otherwise the dialog
                        // offers the settings screen first.
                        if (AndroidUtils.isGPSEnabled(LaunchActivity.this)) {
                            AndroidUtils.checkLocationPermission(LaunchActivity.this);
                        } else {
                            showDialogGPS();
                        }
                        break;
                }
            }
        });
    }

    private void setLanguage() {
        // Example: a device language "de" stores "de_DE"; "fr" or anything else stores "en_GB".
        // The stored value is overwritten each time this screen is created.
        String language = Locale.getDefault().getLanguage();

        String languageCode;

        if (language.equalsIgnoreCase("de") ||
                language.equalsIgnoreCase("de_DE")) {
            languageCode = "de_DE";
        } else {
            languageCode = "en_GB";
        }

        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("language", languageCode);
        editor.apply();
    }

    private void addBottomDots(int currentPage) {
        // Old dots are removed and one bullet per layout is added in the inactive colour, then the
        // one at currentPage is coloured; currentPage must lie within 0..layouts.length-1 or the
        // indexing throws.
        dots = new TextView[layouts.length];

        int colorsInactive = getResources().getColor(R.color.dot_inactive);
        int colorsActive = getResources().getColor(R.color.dot_active);

        mDotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            mDotsLayout.addView(dots[i]);
        }

        // Guards the colouring when the layout array is empty.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive);
        }
    }

    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }

    private void viewMainActivity() {
        // After completion of first boot. Disable first boot view.
        getSharedPreferences("com.quavarix.app.reader", MODE_PRIVATE).edit().putBoolean("first_run", false).commit();

        MainActivity.isLaunchActivityVisible = false;
        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);
        finish();
    }

    private void setSharedPref(String key, boolean b) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(key, b);
        // Synchronous commit, unlike the apply() calls elsewhere in this class.
        editor.commit();
    }

    private void showDialogGPS() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose Enable or Ignore.
        builder.setCancelable(false);
        builder.setTitle(R.string.gps_alert_title);
        builder.setMessage(R.string.gps_alert_message);
        builder.setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Request code 2 is matched in onActivityResult to record the GPS state on return.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
            }
        });
        builder.setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ignoring stores false and leaves the user on the last page, where skip is
                // visible.
                setSharedPref("geoLocation", false);
                dialog.dismiss();
            }
        });

        // A new dialog is created only when none exists or the previous one is no longer showing.
        if (mGPSAlertDialog == null || !mGPSAlertDialog.isShowing()) {
            mGPSAlertDialog = builder.create();
            mGPSAlertDialog.show();
        }

    }

    /**
     * Supplies one page per entry in layouts: instantiateItem inflates the layout into the
     * container and returns the view itself as the page key, isViewFromObject matches by identity,
     * and destroyItem removes that same view.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        private ViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            // Only the first page gets the welcome text, formatted with the app manager name.
            if (position == 0) {
                TextView welcomeView = view.findViewById(R.id.welcomeTextView);
                welcomeView.setText(getString(R.string.splash_welcome_text, getString(R.string.appManagerName)));
            }

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
