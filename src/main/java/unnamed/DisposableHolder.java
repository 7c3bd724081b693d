/*
 * Holds one RxJava Disposable in an atomic reference so that an observer can dispose it at any
 * time through the Disposable interface.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public abstract class DisposableHolder<T> implements Observer<T>, Disposable {

    public final AtomicReference<Disposable> resource = new AtomicReference<>();

    public DisposableHolder() {
    }

    @Override
    public final void dispose() {
        // DisposableHelper swaps in a disposed marker atomically, so disposing twice or
        // concurrently is harmless.
        DisposableHelper.dispose(this.resource);
    }
}
