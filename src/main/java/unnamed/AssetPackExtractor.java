package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AssetPackExtractor {
    public static final CallbackTag LOG = new CallbackTag("ExtractorLooper");
    public final FileMover fileMover;
    public final PackFileReader fileReader;
    public final AtomicBoolean isRunning;
    public final NotificationHelper notification;
    public final LazyValue<Config> config;
    public final ComponentImpl component;
    public final ChunkVerifier verifier;
    public final SessionTracker session;
    public final SessionStore cache;

    public AssetPackExtractor(SessionStore sessionStore, LazyValue<Config> lazyConfig, ComponentImpl componentImpl, FileMover fileMover, ChunkVerifier chunkVerifier, PackFileReader packFileReader, SessionTracker sessionTracker, NotificationHelper notificationHelper) {
        this.cache = sessionStore;
        this.config = lazyConfig;
        this.component = componentImpl;
        this.fileMover = fileMover;
        this.verifier = chunkVerifier;
        this.fileReader = packFileReader;
        this.session = sessionTracker;
        this.notification = notificationHelper;
        // Starts out not running.
        this.isRunning = new AtomicBoolean(false);
    }

    /**
     * Marks the session failed and then releases it; both steps are queued on the store in that
     * order.
     */
    public final void notifyError(int i, Exception exc) {
        try {
            SessionStore store = this.cache;
            store.execute(new MarkSessionFailedTask(store, i));
            SessionStore store2 = this.cache;
            store2.execute(new ReleaseSessionTask(store2, i));
        } catch (com.google.android.play.core.assetpacks.bv unused) {
            LOG.log(6, "Error during error handling: %s", new Object[]{exc.getMessage()});
        }
    }
}
