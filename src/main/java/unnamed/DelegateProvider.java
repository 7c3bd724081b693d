package unnamed;

/**
 * A provider that forwards to a delegate provider, which must be set before use.
 *
 * @param <T> the provided type
 */
public final class DelegateProvider<T> implements Provider2<T> {


	@Override
	public final T get() {

		Provider2<T> provided = this.delegate;

		if (provided == null) {
			throw new IllegalStateException();
		}

		return provided.get();

	}

	public Provider2<T> delegate;

}
