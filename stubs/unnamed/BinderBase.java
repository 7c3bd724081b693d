package unnamed;

import android.os.Binder;

/** Stand-in for Play Core's internal (obfuscated) binder stub base class (not served). */
public class BinderBase extends Binder {
    protected BinderBase(String descriptor) {
    }
}
