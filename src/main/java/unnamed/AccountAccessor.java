/*
 * Binder interface for fetching an Account from another process under the IAccountAccessor
 * descriptor. forBinder returns the local object when the binder lives in the same process.
 * Otherwise it wraps the binder in a proxy whose getAccount sends transaction code 2 and reads a
 * typed Account from the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    public abstract class AccountAccessorStub extends BaseStub implements AccountAccessor {

        public static final class AccountAccessorProxy extends BaseProxy implements AccountAccessor {
            public AccountAccessorProxy(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel reply = transactAndReadReply(2, obtainData());
                Account account = ParcelUtil.readTypedObject(reply, Account.CREATOR);
                // The Account is read out before the reply is recycled, because a recycled parcel
                // must not be read again.
                reply.recycle();
                return account;
            }
        }

        /**
         * A null binder gives null. The descriptor passed to queryLocalInterface matches the one
         * the proxy sends, so a same-process implementation is returned directly instead of
         * through a proxy.
         */
        public static AccountAccessor forBinder(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }

        protected AccountAccessorStub() {
            super(null);
        }
    }
}
