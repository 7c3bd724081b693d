/*
 * Extends AccountAccessor.AccountAccessorStub and adds one int constant set to zero.
 */
package unnamed;

public class ConstantsHolder extends AccountAccessor.AccountAccessorStub {
  public static final int DEFAULT_VALUE = 0;
}
