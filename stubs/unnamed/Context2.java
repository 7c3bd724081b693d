/*
 * Public fields only; each getter gives null, and startUploads and Storage.load do nothing.
 */
package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the upload-components holder that its callers set up. */
public class Context2 {
    public MeasurementHost parent, service;
    public int componentCount, initializedCount;
    public boolean initialized;
    public Object listener;
    public UploadExecutor uploadExecutor;
    public UploadStore uploadStore;
    public UploadScheduler uploadScheduler;
    public UploadTracker uploadTracker;
    public UploadWorker uploadWorker;
    public UploadReporter uploadReporter;

    public DataSource getDataSource() {
        return null;
    }

    public Connection getConnection() {
        return null;
    }

    public Repository getRepository() {
        return null;
    }

    public Storage storage() {
        return null;
    }

    public void startUploads() {
    }

    public static class Storage {
        public void load() {
        }
    }
}
