/*
 * Builds the upload components on the worker thread and marks the uploader initialized. It then
 * loads storage, records the first upload time and starts uploads.
 */
package unnamed;

/**
 * Создаёт и инициализирует компоненты загрузки {@link Context2}, затем запускает его.
 */
public final class StartupTask implements Runnable {
    public final Context2 uploader;
    public final AppContextHolder settings;

    public StartupTask(final Context2 source, final AppContextHolder dataSource) {
        uploader = source;
        settings = dataSource;
    }

    @Override
    public final void run() {
        Context2 uploader = this.uploader;
        // Throws unless called on the worker thread, since the components below expect that
        // thread.
        uploader.service.worker().checkOnWorkerThread();
        UploadExecutor executor = new UploadExecutor(uploader);
        // Each component is initialized before it is stored on the uploader; the reporter below
        // gets no initialize call.
        executor.initialize();
        uploader.uploadExecutor = executor;
        ServiceHooks newUploadExecutor = uploader.service.hooks;
        newUploadExecutor.listener = uploader.listener;

        UploadStore store = new UploadStore(uploader);
        store.initialize();
        uploader.uploadStore = store;
        UploadScheduler scheduler = new UploadScheduler(uploader);
        scheduler.initialize();
        uploader.uploadScheduler = scheduler;
        UploadTracker tracker = new UploadTracker(uploader);
        tracker.initialize();
        uploader.uploadTracker = tracker;
        UploadWorker worker = new UploadWorker(uploader);
        worker.initialize();
        uploader.uploadWorker = worker;
        uploader.uploadReporter = new UploadReporter(uploader);
        // A count mismatch is only logged. Startup continues and initialized is still set to true.
        if (uploader.initializedCount != uploader.componentCount) {
            uploader.service.logger().error.log("Not all upload components initialized", uploader.initializedCount, uploader.componentCount);
        }
        uploader.initialized = true;

        // Время загрузки записывается только один раз, при первом запуске.
        Context2 context = this.uploader;
        context.service.worker().checkOnWorkerThread();
        // Storage loads before the setting is read, so uploadTime reflects saved data.
        context.storage().load();
        if (context.service.settings().uploadTime.get() == 0L) {
            LongSetting uploadStat = context.service.settings().uploadTime;
            // getClass throws NullPointerException if clock is null. The stored time itself comes
            // from System.currentTimeMillis.
            context.service.clock.getClass();
            uploadStat.set(System.currentTimeMillis());
        }
        // Runs last, after every component is set and the time is recorded.
        context.startUploads();
    }
}
