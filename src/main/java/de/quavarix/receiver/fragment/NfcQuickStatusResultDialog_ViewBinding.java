/*
 * Connects the dialog's public view fields to the views of an inflated layout and disconnects them
 * later. The constructor looks up each view by id in the given root and checks its type, and
 * unbind sets every field back to null. ButterKnife.bind in the dialog leads here, which is why
 * those fields must be public and not private. A layout that lacks one of these ids, or holds a
 * view of the wrong type, makes the constructor fail before the dialog has any views.
 */
package de.quavarix.receiver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.Utils;

public class NfcQuickStatusResultDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; null after unbind, and that null marks the binding as used up.
     */
    private NfcQuickStatusResultDialog target;

    /**
     * The field names inside the string arguments are used only in the error messages when a view
     * is missing or has the wrong type.
     */
    public NfcQuickStatusResultDialog_ViewBinding(NfcQuickStatusResultDialog target, View source) {
        this.target = target;

        // Every field set from here on is required; none is optional, so a layout must contain all
        // seventeen ids.
        target.status_template = Utils.castView(Utils.findRequiredView(source, R.id.img_template_dispatched, "field 'status_template'"), R.id.img_template_dispatched, "field 'status_template'", ImageView.class);
        target.status_activated = Utils.castView(Utils.findRequiredView(source, R.id.img_activated, "field 'status_activated'"), R.id.img_activated, "field 'status_activated'", ImageView.class);
        target.status_measurements = Utils.castView(Utils.findRequiredView(source, R.id.img_measurements, "field 'status_measurements'"), R.id.img_measurements, "field 'status_measurements'", ImageView.class);
        target.status_summary = Utils.castView(Utils.findRequiredView(source, R.id.img_summary, "field 'status_summary'"), R.id.img_summary, "field 'status_summary'", ImageView.class);
        target.temperatureBreachedIV = Utils.castView(Utils.findRequiredView(source, R.id.img_temperature_breached, "field 'temperatureBreachedIV'"), R.id.img_temperature_breached, "field 'temperatureBreachedIV'", ImageView.class);
        target.temperatureBreachedTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_temperature_breached, "field 'temperatureBreachedTV'"), R.id.tv_temperature_breached, "field 'temperatureBreachedTV'", TextView.class);
        target.summaryTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_summary, "field 'summaryTV'"), R.id.tv_summary, "field 'summaryTV'", TextView.class);
        target.usedCapacity = Utils.castView(Utils.findRequiredView(source, R.id.tv_measurement_progress, "field 'usedCapacity'"), R.id.tv_measurement_progress, "field 'usedCapacity'", TextView.class);
        target.runningFreeText = Utils.castView(Utils.findRequiredView(source, R.id.tv_running_indicator_progress, "field 'runningFreeText'"), R.id.tv_running_indicator_progress, "field 'runningFreeText'", TextView.class);
        target.usedCapacityContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_measurement_progress, "field 'usedCapacityContainer'"), R.id.ll_measurement_progress, "field 'usedCapacityContainer'", LinearLayout.class);
        target.runningFreeTextContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_running_indicator_progress, "field 'runningFreeTextContainer'"), R.id.ll_running_indicator_progress, "field 'runningFreeTextContainer'", LinearLayout.class);
        target.productName = Utils.castView(Utils.findRequiredView(source, R.id.tv_product, "field 'productName'"), R.id.tv_product, "field 'productName'", TextView.class);
        target.customName = Utils.castView(Utils.findRequiredView(source, R.id.tv_custom, "field 'customName'"), R.id.tv_custom, "field 'customName'", TextView.class);
        target.senderName = Utils.castView(Utils.findRequiredView(source, R.id.tv_sender, "field 'senderName'"), R.id.tv_sender, "field 'senderName'", TextView.class);
        target.recipientName = Utils.castView(Utils.findRequiredView(source, R.id.tv_recipient, "field 'recipientName'"), R.id.tv_recipient, "field 'recipientName'", TextView.class);
        target.loggerTypeLL = Utils.castView(Utils.findRequiredView(source, R.id.ll_logger_type, "field 'loggerTypeLL'"), R.id.ll_logger_type, "field 'loggerTypeLL'", LinearLayout.class);
        target.loggerTypeDetailsTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_logger_type_details, "field 'loggerTypeDetailsTV'"), R.id.tv_logger_type_details, "field 'loggerTypeDetailsTV'", TextView.class);
    }

    @Override
    public void unbind() {
        NfcQuickStatusResultDialog target = this.target;
        // A second call fails on purpose, so a double unbind shows up at once rather than passing
        // in silence.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are, so the binding no longer holds
        // the dialog.
        this.target = null;

        // Setting the view fields to null drops the dialog's references to the old layout; after
        // this, calls such as resetLights that use these fields would throw until views are bound
        // again.
        target.status_template = null;
        target.status_activated = null;
        target.status_measurements = null;
        target.status_summary = null;
        target.temperatureBreachedIV = null;
        target.temperatureBreachedTV = null;
        target.summaryTV = null;
        target.usedCapacity = null;
        target.runningFreeText = null;
        target.usedCapacityContainer = null;
        target.runningFreeTextContainer = null;
        target.productName = null;
        target.customName = null;
        target.senderName = null;
        target.recipientName = null;
        target.loggerTypeLL = null;
        target.loggerTypeDetailsTV = null;
    }
}
