/*
 * Worker that runs Owner.handleCallback for an owner it holds only weakly, doing nothing once that
 * owner has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRunnable extends AbstractWorker {
    public WeakReference<Owner> ref;

    public WeakRunnable(Owner e) {
        ref = new WeakReference<>(e);
    }

    @Override
    public final void perform() {
        Owner e;
        e = ref.get();

        if (e == null)
            return;

        Owner.handleCallback(e);
    }
}
