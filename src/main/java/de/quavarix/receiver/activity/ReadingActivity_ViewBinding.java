/*
 * Connects a ReadingActivity to the views of its layout. The constructor looks up sixteen views by
 * id, casts each to the type of its field, and stores it in the activity. It then attaches a click
 * handler to the temperature history view that calls showTemperatureList. unbind reverses this by
 * clearing every field it set and removing that click listener. unbind works only once per
 * binding, because it nulls target first and throws on a later call.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;

import de.quavarix.receiver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null by unbind. The second call to unbind checks this
     * field to detect that the bindings are already gone.
     */
    private ReadingActivity target;

    /**
     * Held only so that unbind can remove the click listener later. The activity itself has no
     * field for this view.
     */
    private View temperatureHistoryView;

    public ReadingActivity_ViewBinding(ReadingActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView looks the view up by id and Utils.castView casts it to the field type. The quoted field
        // name is passed along, presumably for an error message if the view is missing or has the
        // wrong type.
        target.mProductNameTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_product_name, "field 'mProductNameTxt'"), R.id.reading_product_name, "field 'mProductNameTxt'", TextView.class);
        target.mSenderTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_sender, "field 'mSenderTxt'"), R.id.reading_sender, "field 'mSenderTxt'", TextView.class);
        target.mRecipientTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_recipient, "field 'mRecipientTxt'"), R.id.reading_recipient, "field 'mRecipientTxt'", TextView.class);
        target.mCustomTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_custom, "field 'mCustomTxt'"), R.id.reading_custom, "field 'mCustomTxt'", TextView.class);
        target.mStartTimeTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_start_time, "field 'mStartTimeTxt'"), R.id.reading_start_time, "field 'mStartTimeTxt'", TextView.class);
        target.mMinAllowedTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_min_allowed, "field 'mMinAllowedTxt'"), R.id.reading_min_allowed, "field 'mMinAllowedTxt'", TextView.class);
        target.mMaxAllowedTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_max_allowed, "field 'mMaxAllowedTxt'"), R.id.reading_max_allowed, "field 'mMaxAllowedTxt'", TextView.class);
        target.mMinRecordedTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_min_recorded, "field 'mMinRecordedTxt'"), R.id.reading_min_recorded, "field 'mMinRecordedTxt'", TextView.class);
        target.mMaxRecordedTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_max_recorded, "field 'mMaxRecordedTxt'"), R.id.reading_max_recorded, "field 'mMaxRecordedTxt'", TextView.class);
        target.mLogIntervalTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_log_interval, "field 'mLogIntervalTxt'"), R.id.reading_log_interval, "field 'mLogIntervalTxt'", TextView.class);
        // The chart is the only lookup cast to LineChart rather than TextView. A layout that puts
        // a different view type under reading_chart fails here, at bind time.
        target.mChart = Utils.castView(Utils.findRequiredView(source, R.id.reading_chart, "field 'mChart'"), R.id.reading_chart, "field 'mChart'", LineChart.class);
        target.mLoggingStatus = Utils.castView(Utils.findRequiredView(source, R.id.logging_status, "field 'mLoggingStatus'"), R.id.logging_status, "field 'mLoggingStatus'", TextView.class);
        target.mLoggingStatusLabel = Utils.castView(Utils.findRequiredView(source, R.id.logging_status_label, "field 'mLoggingStatusLabel'"), R.id.logging_status_label, "field 'mLoggingStatusLabel'", TextView.class);
        target.mRemainingLoggingTime = Utils.castView(Utils.findRequiredView(source, R.id.remaining_logging_time, "field 'mRemainingLoggingTime'"), R.id.remaining_logging_time, "field 'mRemainingLoggingTime'", TextView.class);
        // The cast is to the androidx appcompat Toolbar, so the layout must use that class under
        // reading_toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.reading_toolbar, "field 'toolbar'"), R.id.reading_toolbar, "field 'toolbar'", Toolbar.class);
        target.mActivatedAtTxt = Utils.castView(Utils.findRequiredView(source, R.id.reading_activated_at, "field 'mActivatedAtTxt'"), R.id.reading_activated_at, "field 'mActivatedAtTxt'", TextView.class);

        // Here the quoted text names a method instead of a field, because this view is tied to a
        // click handler instead of being stored on the activity.
        View view = Utils.findRequiredView(source, R.id.reading_temperature_history, "method 'showTemperatureList'");
        temperatureHistoryView = view;
        // DebouncingOnClickListener forwards a click to doClick and ignores repeat clicks that
        // arrive in quick succession. A double tap therefore does not call showTemperatureList
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter, not the field. Clicks would still
                // reach the activity after unbind clears this.target, which is why unbind also
                // removes this listener.
                target.showTemperatureList();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any view reference is nulled. A second
        // call then sees null and throws IllegalStateException instead of touching the activity
        // again.
        ReadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductNameTxt = null;
        target.mSenderTxt = null;
        target.mRecipientTxt = null;
        target.mCustomTxt = null;
        target.mStartTimeTxt = null;
        target.mMinAllowedTxt = null;
        target.mMaxAllowedTxt = null;
        target.mMinRecordedTxt = null;
        target.mMaxRecordedTxt = null;
        target.mLogIntervalTxt = null;
        target.mChart = null;
        target.mLoggingStatus = null;
        target.mLoggingStatusLabel = null;
        target.mRemainingLoggingTime = null;
        target.toolbar = null;
        target.mActivatedAtTxt = null;

        // Removing the listener stops the view from calling showTemperatureList on the activity
        // captured when the binding was built. Dropping the reference afterwards lets the view be
        // released along with the activity.
        temperatureHistoryView.setOnClickListener(null);
        temperatureHistoryView = null;
    }
}
