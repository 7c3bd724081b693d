/*
 * Observer of boundary items of type B that takes a window-boundary main observer; its
 * mainObserver field is final and set to null.
 */
package unnamed;

import io.reactivex.internal.operators.observable.ObservableWindowBoundarySupplier$WindowBoundaryMainObserver;

public final class WindowBoundarySubscriber<T, B> extends BaseDisposableObserver<B> {

	public final ObservableWindowBoundarySupplier$WindowBoundaryMainObserver<T, B> mainObserver = null;



	/* The observer argument is not stored. */
	public WindowBoundarySubscriber(final ObservableWindowBoundarySupplier$WindowBoundaryMainObserver<T, B> mainObserver) {

	}


}
