package unnamed;

/**
 * A queue that is always empty and rejects every offer.
 */
public enum EmptyQueue implements TypedSource<Object> {
    INSTANCE,
    NEVER;

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean offer(Object value) {
        // Offering is unsupported and always throws, so nothing can ever be enqueued.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null; // always empty
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // no op
    }

    // isDisposed and the two-value offer are required by the rxjava interfaces.
    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int requestSigMask) {
        // Grants only bit 2 of the requested mode. It returns 0 when that bit is not requested.
        return requestSigMask & 2;
    }
}
