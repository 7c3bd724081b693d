/*
 * Connects TemperatureListActivity's list view, measurement count text and toolbar fields to the
 * views under a given root, and clears them again on unbind. The constructor must run after the
 * layout holding these ids is in place, because each lookup is required and fails when the id is
 * missing.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.Utils;

public class TemperatureListActivity_ViewBinding implements Unbinder {
    private TemperatureListActivity target;

    public TemperatureListActivity_ViewBinding(TemperatureListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.castView(Utils.findRequiredView(source, R.id.temperatureHistoryListView2, "field 'mListView'"), R.id.temperatureHistoryListView2, "field 'mListView'", ListView.class);
        target.mTotalMeasurementCount = Utils.castView(Utils.findRequiredView(source, R.id.measurement_count, "field 'mTotalMeasurementCount'"), R.id.measurement_count, "field 'mTotalMeasurementCount'", TextView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.historyToolbar, "field 'toolbar'"), R.id.historyToolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TemperatureListActivity target = this.target;
        // A second unbind call throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTotalMeasurementCount = null;
        target.toolbar = null;
    }
}
