/*
 * Looks up the sync button and the two time labels of TimeSyncInfoActivity under a root view,
 * assigns them to its fields and wires the button's click to onSyncClicked. The one-argument
 * constructor uses the activity window's decor view as that root. unbind clears the fields and the
 * button's listener, so the views no longer point back to the activity.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.quavarix.receiver.R;
import de.quavarix.receiver.views.SyncButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeSyncInfoActivity_ViewBinding implements Unbinder {
    private TimeSyncInfoActivity target;

    private View view7f0a0135;

    public TimeSyncInfoActivity_ViewBinding(TimeSyncInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeSyncInfoActivity_ViewBinding(final TimeSyncInfoActivity target, View source) {
        this.target = target;

        View view;
        // The button is looked up once and used both for the field and for the click listener, and
        // that same view is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.sync_info_sync_now, "field 'timeSyncButton' and method 'onSyncClicked'");
        target.timeSyncButton = Utils.castView(view, R.id.sync_info_sync_now, "field 'timeSyncButton'", SyncButton.class);
        view7f0a0135 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
        // onSyncClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncClicked();
            }
        });
        target.currentTimeTextView = Utils.castView(Utils.findRequiredView(source, R.id.sync_info_current_time, "field 'currentTimeTextView'"), R.id.sync_info_current_time, "field 'currentTimeTextView'", TextView.class);
        target.lastSyncedTextView = Utils.castView(Utils.findRequiredView(source, R.id.sync_info_last_synced, "field 'lastSyncedTextView'"), R.id.sync_info_last_synced, "field 'lastSyncedTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeSyncInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeSyncButton = null;
        target.currentTimeTextView = null;
        target.lastSyncedTextView = null;

        view7f0a0135.setOnClickListener(null);
        view7f0a0135 = null;
    }
}
