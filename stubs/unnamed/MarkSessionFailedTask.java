package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): a session-store task for one session id. */
public class MarkSessionFailedTask implements Resolver {
    public MarkSessionFailedTask(SessionStore store, int sessionId) {
    }

    @Override
    public Object resolve() {
        return null;
    }
}
