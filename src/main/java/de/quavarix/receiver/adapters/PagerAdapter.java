package de.quavarix.receiver.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.MainActivity;
import de.quavarix.receiver.fragment.ArchiveFragment;
import de.quavarix.receiver.fragment.QuickStatusTagFragment;
import de.quavarix.receiver.fragment.ReadingFragment;

/**
 * Pages of the main screen's tabs: 0 quick status, 1 reading, 2 archive. Each page's fragment,
 * whether created here or restored by the fragment manager, is kept, so MainActivity's getItem(2)
 * reaches the archive fragment that is shown.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final int mNumOfTabs;
    private final MainActivity mActivity;
    private final Fragment[] mFragments;

    public PagerAdapter(FragmentManager fm, int numOfTabs, MainActivity activity) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.mActivity = activity;
        // Sized by numOfTabs, so every position passed in must stay below it.
        this.mFragments = new Fragment[numOfTabs];
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments[position] == null) {
            switch (position) {
                case 0:
                    mFragments[position] = QuickStatusTagFragment.newInstance();
                    break;
                case 1:
                    mFragments[position] = ReadingFragment.newInstance();
                    break;
                case 2:
                    mFragments[position] = ArchiveFragment.newInstance();
                    break;
                default:
                    // Only positions 0 to 2 have a page.
                    return null;
            }
        }
        return mFragments[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a restore the fragment manager returns its existing fragment without calling
        // getItem. Storing it here keeps mFragments on the fragment that is shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TabLayout.setupWithViewPager replaces the tabs MainActivity added with tabs titled from
        // here, so the titles are the same three.
        switch (position) {
            case 0:
                return mActivity.getString(R.string.quick_status);
            case 1:
                return mActivity.getString(R.string.reading);
            case 2:
                return mActivity.getString(R.string.tab_archive);
            default:
                return null;
        }
    }
}
