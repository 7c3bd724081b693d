package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the SDK-side client of the dynamite measurement service, with its task base. */
public class MeasurementClient {
    public DynamiteService service, measurementService;

    public interface DynamiteService {
        void getCurrentScreenName(BundleReceiver receiver);

        void logHealthData(int level, String key, IObjectWrapper value, IObjectWrapper value2, IObjectWrapper value3);
    }

    public abstract class Task implements Runnable {
        public Task(boolean needsService) {
        }

        @Override
        public void run() {
        }

        public void fetchCurrentScreenName() {
        }

        public void onFailure() {
        }
    }
}
