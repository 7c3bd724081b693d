package unnamed;

import java.util.List;
import java.util.Map;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the handler a FailureRelay passes failures to. */
public interface ResponseHandler3 {
    void handleFailure(String requestId, int resultCode, Throwable reason, byte[] body, Map<String, List<String>> headers);
}
