/*
 * Observer that keeps a Session2 reference and ignores every change it is notified of.
 */
package unnamed;

import androidx.lifecycle.Observer;

public class ObserverWrapper implements Observer {

    public final Session2 queue;

    public ObserverWrapper(Session2 queue) {
        this.queue = queue;
    }

    @Override
    public void onChanged(Object value) {
    }
}
