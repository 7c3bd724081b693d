package unnamed;

import android.content.Context;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the factory that provides the app Context. */
public class ContextWrapper implements Provider2<Context> {
    @Override
    public Context get() {
        // This stub gives null; the real provider yields the app Context.
        return null;
    }
}
