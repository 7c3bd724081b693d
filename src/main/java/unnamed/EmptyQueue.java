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
    public void cancel() {
        // no op
    }

    @Override
    public int requestFusion(int requestSigMask) {
        // Grants only bit 2 of the requested mode. It returns 0 when that bit is not requested.
        return requestSigMask & 2;
    }
}
