/*
 * Holds the collaborators for asset pack extraction and reports extraction failures back to the
 * session store. notifyError queues two tasks on the same SessionStore for the failing session id:
 * the first marks the session failed, the second releases it. An AtomicBoolean records whether
 * extraction is running and starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.Lazy;

public final class AssetPackExtractor {
    public static final CallbackTag LOG = new CallbackTag("ExtractorLooper");
    public final SplitFileManager fileMover;
    public final AssetLocationService fileReader;
    public final AtomicBoolean isRunning;
    public final TimeService notification;
    public final Lazy<Config> config;
    public final ComponentImpl component;
    public final PackValidator verifier;
    public final AssetExtractionService session;
    public final SessionStore cache;

    public AssetPackExtractor(SessionStore sessionStore, Lazy<Config> lazyConfig, ComponentImpl componentImpl, SplitFileManager fileMover, PackValidator chunkVerifier, AssetLocationService packFileReader, AssetExtractionService sessionTracker, TimeService notificationHelper) {
        this.cache = sessionStore;
        this.config = lazyConfig;
        this.component = componentImpl;
        this.fileMover = fileMover;
        this.verifier = chunkVerifier;
        this.fileReader = packFileReader;
        this.session = sessionTracker;
        this.notification = notificationHelper;
        this.isRunning = new AtomicBoolean(false);
    }

    public final void notifyError(int i, Exception exc) {
        try {
            SessionStore store = this.cache;
            // i is the session id; both tasks go through store.execute in this order, marking
            // before releasing.
            store.execute(new MarkSessionFailedTask(store, i));
            SessionStore store2 = this.cache;
            store2.execute(new ReleaseSessionTask(store2, i));
        } catch (com.google.android.play.core.assetpacks.bv unused) {
            LOG.log(6, "Error during error handling: %s", new Object[]{exc.getMessage()});
        }
    }
}
