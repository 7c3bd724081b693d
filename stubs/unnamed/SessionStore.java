package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the extractor session store, which runs its tasks under its lock. */
public class SessionStore {
    public Object execute(Resolver task) {
        return null;
    }

    public Object call(Resolver task) {
        return null;
    }
}
