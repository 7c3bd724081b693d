package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ServiceLifecycle {
    public void start();

    public void stop();

    public boolean isRunning();

    /**
     * Arguments follow the dump convention of a prefix, output descriptor, writer and argument
     * array.
     */
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    <A extends ApiSpec.ClientOptions, T extends ApiResult<? extends ApiType, A>> T register(T result);
}
