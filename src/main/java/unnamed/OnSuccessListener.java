package unnamed;

/**
 * Listener called with the result of a successful task.
 *
 */
public interface OnSuccessListener<TResult> {


    /**
     * Receives the result produced by the successful task.
     */
    void onSuccess(TResult result);
}
