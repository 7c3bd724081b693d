package unnamed;

/**
 * Instances of this class cannot be compared for equality or hashed.
 */
public final class NoEqualityBase {
  /**
   * Calling equals on an instance always throws.
   */
  @Override
  public final boolean equals(Object o) {
    throw new NoSuchMethodError();
  }

  @Override
  public final int hashCode() {
    // Hashing always throws as well, so instances cannot be used as map keys.
    throw new NoSuchMethodError();
  }
}
