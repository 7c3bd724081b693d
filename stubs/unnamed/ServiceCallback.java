package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): an ApiCallback made through a (decompiled) synthetic constructor. */
public class ServiceCallback<T> extends ApiCallback<T> {
    public ServiceCallback(SessionHolder owner, Callback callback, char[] unused) {
        super(owner, callback);
    }
}
