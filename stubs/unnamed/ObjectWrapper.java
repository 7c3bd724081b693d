package unnamed;

/**
 * Stand-in for commons-lang3's package-private org.apache.commons.lang3.builder.IDKey, which
 * ReflectionEquality (a copy of EqualsBuilder) uses as an identity key for visited objects.
 * Only the members its caller uses: the constructor, plus identity equals/hashCode.
 */
public final class ObjectWrapper {
    private final Object value;
    private final int id;

    public ObjectWrapper(Object value) {
        this.id = System.identityHashCode(value);
        this.value = value;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ObjectWrapper)) {
            return false;
        }
        ObjectWrapper idKey = (ObjectWrapper) other;
        return id == idKey.id && value == idKey.value;
    }
}
