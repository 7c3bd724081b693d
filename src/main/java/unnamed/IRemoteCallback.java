package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback interface with three calls: a status code, a result with its request
 * configuration, and a reply carrying an account accessor and two flags.
 */
public interface IRemoteCallback extends IInterface {
  void onStatus(int status) throws RemoteException;
  void onRequest(ResultData result, RequestConfiguration configuration) throws RemoteException;
  void onReply(AccountAccessor accountAccessor, int dropDetected, boolean energySavingsOn) throws RemoteException;
}
