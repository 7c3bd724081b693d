package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the remote measurement service (IMeasurementService) calls its callers make. */
public interface MeasurementServiceProxy {
    String getAppInstanceId(AppMetadata app) throws RemoteException;

    void sendCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppMetadata app) throws RemoteException;

    List<UserAttribute> getUserProperties(String origin, String name, boolean includeInternal, AppMetadata app) throws RemoteException;

    List<UserAttribute> getUserPropertiesForUser(String userId, String origin, String name, boolean includeInternal) throws RemoteException;
}
