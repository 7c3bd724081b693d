package de.quavarix.receiver.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the main screen's three tabs, inflated from the activity_main layout.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor; the pager cannot be inflated from XML
     * without it.
     */
    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
