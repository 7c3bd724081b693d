/*
 * Keeps the application-level Context taken from any given Context, throwing NullPointerException
 * when that application context is null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Context applicationContext = context.getApplicationContext();
        Objects.requireNonNull(applicationContext, "null reference");
        this.appContext = applicationContext;
    }
}
