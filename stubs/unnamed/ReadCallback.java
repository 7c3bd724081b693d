package unnamed;

import java.util.List;
import java.util.Map;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the network-read callback. */
public interface ReadCallback {
    void reportFailure(String requestId, int resultCode, Throwable reason, byte[] body, Map<String, List<String>> headers);
}
