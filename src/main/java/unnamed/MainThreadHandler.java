/*
 * Holds a Handler bound to the main looper whose callback deals only with messages of what 0 that
 * carry a PendingResult, checking them while holding the shared lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public class MainThreadHandler {

    public static MainThreadHandler instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false makes the Handler fall back to its own handleMessage for other
            // codes.
            if (msg.what != 0) {
                return false;
            }
            MainThreadHandler owner = MainThreadHandler.this;
            PendingResult pair = (PendingResult) msg.obj;
            synchronized (owner.lock) {
                if (pair == null) {
                    Objects.requireNonNull(pair);
                    throw null;
                }
                return true;
            }
        }
    });

    public MainThreadHandler() {
    }

    /**
     * Empty type used only as the payload in msg.obj.
     */
    public static class PendingResult {
    }

}
