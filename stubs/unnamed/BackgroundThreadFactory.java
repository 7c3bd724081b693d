package unnamed;

import java.util.concurrent.ThreadFactory;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the thread factory of its background executor. */
public class BackgroundThreadFactory implements ThreadFactory {
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
