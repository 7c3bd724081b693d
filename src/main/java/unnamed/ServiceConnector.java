/*
 * Process-wide access point for binding and unbinding services by key. getInstance creates the
 * single ServiceConnectorImpl lazily under LOCK, built from the application context. Every later
 * call returns that same object whatever context it gets. ConnectionKey is the value-type key
 * passed to bindService and unbindService; its equals and hashCode compare package name, action,
 * the int i and the bind flag, so equal keys refer to the same binding.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;

public abstract class ServiceConnector {
    public static final Object LOCK = new Object();
    public static ServiceConnector instance;

    public abstract boolean bindService(ConnectionKey connectionKey, ServiceConnection serviceConnection, String str);

    public abstract void unbindService(ConnectionKey connectionKey, ServiceConnection serviceConnection, String str);

    public static ServiceConnector getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The application context is used so the singleton does not hold on to an Activity
                // or other short-lived context.
                instance = new ServiceConnectorImpl(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Helper class for the <code>bindService</code> and <code>unbindService</code> methods.
     */
    public static final class ConnectionKey {
        public static final Uri CHIMERA_URI = new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera").build();
        public final String action;
        public final int callingUid;
        public final boolean bindFlag;
        public final String packageName;

        public ConnectionKey(String packageName, String action, int i, boolean bindFlag) {
            Preconditions.checkNotNull(packageName);
            this.packageName = packageName;
            Preconditions.checkNotNull(action);
            this.action = action;
            // The int passed as i is kept as callingUid and takes part in equality.
            this.callingUid = i;
            this.bindFlag = bindFlag;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConnectionKey)) {
                return false;
            }
            ConnectionKey other = (ConnectionKey) obj;
            // The null-to-null term always holds, so equality depends only on the other four
            // fields.
            return com.google.android.gms.common.internal.Objects.equal(this.packageName, other.packageName)
                    && com.google.android.gms.common.internal.Objects.equal(this.action, other.action)
                    && com.google.android.gms.common.internal.Objects.equal(null, null)
                    && this.callingUid == other.callingUid
                    && this.bindFlag == other.bindFlag;
        }

        @Override
        public final int hashCode() {
            // The null slot keeps the hash in step with equals: both cover the same four real
            // fields.
            return Arrays.hashCode(new Object[]{this.packageName, this.action, null, Integer.valueOf(this.callingUid), Boolean.valueOf(this.bindFlag)});
        }

        @Override
        public final String toString() {
            String str = this.packageName;
            // A null packageName ends in a NullPointerException with the message "null reference"
            // instead of returning "null".
            if (str == null) {
                Objects.requireNonNull(null, "null reference");
                throw null;
            }
            return str;
        }
    }
}
