/*
 * Adapts MessageCallback to an NfcVReaderTask: each message is passed on as a progress update, and
 * cancellation is read from the task.
 */
package unnamed;

/**
 * Forwards received progress updates to a {@link NfcVReaderTask}.
 */
public class CancellationAdapter implements MessageCallback {

  public final NfcVReaderTask target;

  public CancellationAdapter(NfcVReaderTask target) {
    this.target = target;
  }

  @Override
  public void onMessage(Object cancellable) {
    // The payload must be a ProgressUpdate, otherwise the cast throws ClassCastException.
    ProgressUpdate update = (ProgressUpdate) cancellable;
    // deliverProgress takes an array, so the single update is wrapped as a one-element array.
    NfcVReaderTask.deliverProgress(this.target, new ProgressUpdate[]{update});
  }

  @Override
  public boolean isCancelled() {
    return target.wasCancelled();
  }

}
