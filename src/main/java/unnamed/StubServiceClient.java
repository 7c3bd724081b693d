/*
 * Placeholder service client: every override throws NoSuchMethodError, so it must never be
 * actually used.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class StubServiceClient<T extends IInterface> extends BaseServiceClient<T> {
    @Override
    public final T createFromBinder(IBinder iBinder) {
        throw new NoSuchMethodError();
    }

    @Override
    public final String getInterfaceDescriptor() {
        throw new NoSuchMethodError();
    }

    @Override
    public final String getServiceDescriptor() {
        throw new NoSuchMethodError();
    }

    @Override
    public final void setService(int i, T t) {
        throw new NoSuchMethodError();
    }

    protected StubServiceClient() {
        // Every base-class argument is null or 0; the constructor is protected, so only subclasses
        // or same-package code can create it.
        super(null, null, 0, null, null, null);
    }
}
