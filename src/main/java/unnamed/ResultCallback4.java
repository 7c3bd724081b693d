/*
 * Single-method callback that receives a transport context, an internal event and the completion
 * callback for scheduling that event.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.TransportScheduleCallback;

public interface ResultCallback4 {
    void onResult(TransportContext result, EventInternal events, TransportScheduleCallback completion);
}
