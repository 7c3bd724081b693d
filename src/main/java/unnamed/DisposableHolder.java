package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableHolder<T> implements ValueObserver<T>, DisposableResource {

    public final AtomicReference<DisposableResource> resource = new AtomicReference<>();

    public DisposableHolder() {
    }

    @Override
    public final void dispose() {
        DisposalHelper.dispose(this.resource);
    }
}
