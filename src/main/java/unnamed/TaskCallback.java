/*
 * Callback that receives a completed Play services Task of the given result type.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCallback<ResultT> {
    void onComplete(final Task<ResultT> task);
}
