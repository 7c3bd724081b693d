package unnamed;

/**
 * A MeasurementClient task that asks the client's service for the current screen name and reports
 * failures as a null bundle.
 */
public final class ScreenTrackingListener extends MeasurementClient.Task {

    public final MeasurementClient outer;

    public final BundleReceiver callback;

    @Override
    public final void fetchCurrentScreenName() {
        this.outer.service.getCurrentScreenName(this.callback);
    }

    @Override
    public final void onFailure() {
        // On failure the receiver still gets exactly one delivery, with null in place of a bundle.
        this.callback.deliver(null);
    }

    public ScreenTrackingListener(MeasurementClient outer, BundleReceiver callback) {
        // Qualified superclass call: Task is an inner class of MeasurementClient, so it needs the
        // enclosing instance.
        outer.super(true);
        this.outer = outer;
        this.callback = callback;
    }
}
