package unnamed;

import android.os.AsyncTask;

import java.util.List;

/**
 * AsyncTask base of the tag tasks; R is the result type.
 */
public abstract class AbstractTagTask<R> extends AsyncTask<Object, Object, R> {

    /**
     * True when the errors are handled here and the result must not be delivered: a cancelled
     * task delivers nothing.
     */
    public boolean handleErrors(List<?> errors) {
        // The errors are not inspected here; only cancellation decides.
        return isCancelled();
    }
}
