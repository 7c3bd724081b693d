package unnamed;

import android.os.Bundle;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the IAssetModuleServiceCallback implementation that completes a Callback. */
public class ApiCallback<T> {
    public ApiCallback(SessionHolder owner, Callback callback) {
    }

    public void onFailure(Bundle bundle) {
    }
}
