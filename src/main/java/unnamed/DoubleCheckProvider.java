/*
 * Memoizing Provider. The first get() calls the delegate under a lock, stores the result and drops
 * the delegate; later calls read the stored value without locking. of() wraps a delegate only once
 * and returns an existing DoubleCheckProvider unchanged.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T>
{
    public static final Object UNINITIALIZED = new Object();

    /**
     * The sentinel lets a null result still count as cached. The field is volatile so that the
     * unlocked first read sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public DoubleCheckProvider(Provider<T> delegate)
    {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate)
    {
        Objects.requireNonNull(delegate);
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<T>(delegate);
    }

    /**
     * instance is still the sentinel here unless delegate.get() re-entered get() on the same
     * thread, since the lock is reentrant, and stored a value. In that case the outer result must
     * be the same object, or it throws.
     */
    public static Object checkSameResult(Object expected, Object actual)
    {
        boolean hasExpected = expected != UNINITIALIZED;

        if (hasExpected && expected != actual)
        {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + expected
                            + " & "
                            + actual
                            + ". This is likely due to a circular dependency.");
        }

        return actual;
    }

    @Override
    public T get()
    {
        Object singleton = instance;
        if (singleton == UNINITIALIZED) {
            synchronized (this) {
                singleton = instance;
                if (singleton == UNINITIALIZED) {
                    singleton = delegate.get();
                    checkSameResult(instance, singleton);
                    instance = singleton;
                    // The delegate is released only after instance is set, so no later call can
                    // reach the null reference.
                    delegate = null;
                }
            }
        }
        return (T) singleton;
    }
}
