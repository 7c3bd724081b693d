package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): an ApiCallback made through a (decompiled) synthetic constructor. */
public class SessionCallbackWrapper<T> extends ApiCallback<T> {
    public SessionCallbackWrapper(SessionHolder owner, Callback callback, int[] unused) {
        super(owner, callback);
    }
}
