package unnamed;

/**
 * Forwards received progress updates to a {@link ProgressTarget}.
 */
public class CancellationAdapter implements MessageCallback {

  public final ProgressTarget target;

  public CancellationAdapter(ProgressTarget target) {
    this.target = target;
  }

  @Override
  public void onMessage(Object cancellable) {
    // The message must be a ProgressUpdate or the cast throws; it is delivered as a one-element
    // array.
    ProgressUpdate update = (ProgressUpdate) cancellable;
    ProgressTarget.deliverProgress(this.target, new ProgressUpdate[]{update});
  }

  @Override
  public boolean isCancelled() {
    // Cancellation state is read from the target on every call.
    return target.wasCancelled();
  }

}
