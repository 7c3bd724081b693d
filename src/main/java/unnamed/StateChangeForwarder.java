/*
 * Forwards each state change to the owner's Handler as message 1 carrying the success flag as a
 * Boolean, so handling runs on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class StateChangeForwarder implements StateMonitor.StateChangeListener {
    public final HandlerOwner owner;

    public StateChangeForwarder(HandlerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean success) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(success)));
    }
}
