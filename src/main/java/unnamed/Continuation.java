/*
 * Callback that turns one task result into a new Task and may fail with an I/O or JSON error.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

import org.json.JSONException;

public interface Continuation<TResult, TContinuationResult> {

  Task<TContinuationResult> continueWith(TResult result)
      throws IOException, JSONException;
}
