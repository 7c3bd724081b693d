package unnamed;

import android.os.Bundle;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the session-store task that checks a state update (gives a Boolean). */
public class StateUpdateCheck implements Resolver {
    public StateUpdateCheck(SessionStore store, Bundle extras) {
    }

    @Override
    public Object resolve() {
        return Boolean.FALSE;
    }
}
