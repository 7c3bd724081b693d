package unnamed;

import android.os.Handler;

import com.google.android.play.core.assetpacks.AssetPackState;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the pack-state listener registry. */
public class CacheValue {
    public SessionStore runner;
    public Handler mainHandler;
    public Provider2<Session> sessionProvider;

    public void notifyListeners(AssetPackState state) {
    }

    /** What sessionProvider gives. */
    public interface Session {
        void start();
    }
}
