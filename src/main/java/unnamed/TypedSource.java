package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Combines indexed access with Disposable, so holders are expected to release it when done.
 */
public interface TypedSource<T> extends IntAccessor<T>, Disposable {
}
