/*
 * Implements DynamiteModule.a.b by passing every argument unchanged to static DynamiteModule
 * methods: a goes to DynamiteModule.d and b goes to DynamiteModule.a.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy implements DynamiteModule.a.b {
    @Override
    public final int a(Context context, String moduleId, boolean preferRemote) {
        return DynamiteModule.d(context, moduleId, preferRemote);
    }

    @Override
    public final int b(Context context, String moduleId) {
        return DynamiteModule.a(context, moduleId);
    }
}
