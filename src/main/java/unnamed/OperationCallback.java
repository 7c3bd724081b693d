/*
 * Callback with hooks for start, a result with a success flag, an error, and finish.
 */
package unnamed;

public interface OperationCallback extends ApiDescriptor.Callback {

    void onStart();

    void onResult(AccountAccessor asset, boolean success);

    void onError(ErrorResponse errorResponse);

    void onFinish();

}
