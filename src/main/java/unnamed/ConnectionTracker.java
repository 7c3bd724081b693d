/*
 * Keeps one process-wide registry of ServiceConnections, so that unbinding goes through the same
 * object that was bound. Binding and unbinding both consult shouldTrack. When the supplied flag is
 * on and the connection is not an UntrackedConnection, the connection is recorded in the map on
 * bind and removed on unbind. Otherwise the calls pass straight to the Context. The map is the
 * only instance state, and getInstance lazily creates the single shared tracker.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.common.zzq;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionTracker {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance;
    public static final Object LOCK = new Object();
    public static ValueSupplier<Boolean> shouldCheckBinding;
    /**
     * Maps each tracked connection to the connection passed to unbindService; bindServiceInternal
     * always stores a connection as its own value.
     */
    public ConcurrentHashMap<ServiceConnection,ServiceConnection> connections;

    static {
        ValueSupplier supplier = ConnectionTrackerFlags.CHECK_BINDING;
        // wrap the supplier unless it is already wrapped
        shouldCheckBinding = !(supplier instanceof SupplierWrapper) && !(supplier instanceof zzq)
                ? supplier instanceof Serializable ? new zzq<>(supplier) : new SupplierWrapper<>(supplier)
                : supplier;
    }

    public ConnectionTracker() {
        this.connections = new ConcurrentHashMap<>();
    }

    public static ConnectionTracker getInstance() {
        // The first check skips locking once the instance exists. The second check, made under
        // LOCK, stops two threads that both saw null from creating two trackers.
        if(ConnectionTracker.instance == null) {
            synchronized(ConnectionTracker.LOCK) {
                if(ConnectionTracker.instance == null) {
                    ConnectionTracker.instance = new ConnectionTracker();
                }
            }
        }
        return ConnectionTracker.instance;
    }

    public static boolean shouldTrack(ServiceConnection connection) {
        return ((Boolean)ConnectionTracker.shouldCheckBinding.get()).booleanValue() && !(connection instanceof UntrackedConnection);
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        // The caller name passed on is the runtime class name of the context.
        return this.bindServiceInternal(context, context.getClass().getName(), intent, connection, flags);
    }

    @SuppressLint({"UntrackedBindService"})
    public void unbindService(Context context, ServiceConnection connection) {
        // A connection that is not in the map is unbound directly, so unbinding one that this
        // tracker never recorded still reaches the Context.
        if(ConnectionTracker.shouldTrack(connection) && this.connections.containsKey(connection)) {
            try {
                ServiceConnection trackedConnection = (ServiceConnection)this.connections.get(connection);
                try {
                    // The two exceptions unbindService can throw here are swallowed, so the entry
                    // is still removed and the call returns normally.
                    context.unbindService(trackedConnection);
                }
                catch(IllegalArgumentException | IllegalStateException unused_ex) {
                }
            }
            finally {
                // Placed in finally so the entry is dropped even when unbinding throws something
                // not caught above.
                this.connections.remove(connection);
            }
            return;
        }
        try {
            context.unbindService(connection);
        }
        catch(IllegalArgumentException | IllegalStateException unused_ex) {
        }
    }

    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        boolean bound = false;
        boolean stopped;
        // Without an explicit component there is no package to check, so the bind is attempted.
        if(component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000: the target application is in the stopped state
                stopped = (PackageManagerWrapper.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
            }
            catch(PackageManager.NameNotFoundException e) {
                // A package that is not installed is treated as not stopped, and the bind is still
                // attempted.
                stopped = false;
            }
        }
        else {
            stopped = false;
        }
        // For a stopped package no bind is attempted and false is returned.
        if(!stopped) {
            if(ConnectionTracker.shouldTrack(connection)) {
                // The entry is added before bindService is called and is taken out again below if
                // binding fails or throws; an existing entry is left in place.
                ServiceConnection previous = this.connections.putIfAbsent(connection, connection);
                if(previous != null && connection != previous) {
                    String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName,
                            intent.getAction());
                }
                try {
                    bound = context.bindService(intent, connection, flags);
                }
                catch(Throwable e) {
                    // remove(key, value) deletes the entry only while it still maps to this same
                    // connection; the original exception is then rethrown.
                    this.connections.remove(connection, connection);
                    throw e;
                }
                if(!bound) {
                    // A false result means nothing was bound, so the entry is removed and a later
                    // unbindService goes straight to the Context.
                    this.connections.remove(connection, connection);
                }
            }
            else {
                bound = context.bindService(intent, connection, flags);
            }
        }
        return bound;
    }
}
