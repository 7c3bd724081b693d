package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): a session-store task for one session id. */
public class ReleaseSessionTask implements Resolver {
    public ReleaseSessionTask(SessionStore store, int sessionId) {
    }

    @Override
    public Object resolve() {
        return null;
    }
}
