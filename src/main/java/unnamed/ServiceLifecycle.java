/*
 * Declares start, stop and a running check, a dump hook taking a prefix, file descriptor, writer
 * and arguments, and a register call that returns the same pending-result type it is given.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ServiceLifecycle {
    public void start();

    public void stop();

    public boolean isRunning();

    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    <A extends Api.AnyClient, T extends PendingApiResult<? extends Result, A>> T register(T result);
}
