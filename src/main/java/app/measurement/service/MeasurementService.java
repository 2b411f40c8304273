package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.l4;
import com.google.android.gms.measurement.internal.u4;
import com.google.android.gms.measurement.internal.v_2;

import java.util.List;

/**
 * The methods the stub dispatches to, one for each code it handles.
 */
public interface MeasurementService extends IInterface {
    String getAppInstanceId(u4 service) throws RemoteException;

    List getConditionalUserProperties(String packageName, String origin, String str3, boolean includeInternal) throws RemoteException;

    List getConditionalUserPropertiesByOrigin(String str1, String str2, String str3) throws RemoteException;

    List getConditionalUserPropertiesForApp(String packageName, String str2, u4 metadata) throws RemoteException;

    /**
     * getUserAttributes, clearConditionalUserProperty and setUserAttributeByName declare no
     * RemoteException, so implementations cannot throw it as a checked exception.
     */
    List getUserAttributes(u4 service, boolean includeInternal);

    List getUserAttributesByOrigin(String str1, String str2, boolean includeInternalKeys, u4 service) throws RemoteException;

    byte[] exportUserAttribute(v_2 attribute, String str2) throws RemoteException;

    void clearConditionalUserProperty(d_2 conditionalProperty);

    void onAppStarted(u4 service) throws RemoteException;

    void onAppStopped(u4 service) throws RemoteException;

    void resetAnalyticsData(u4 service) throws RemoteException;

    void setConditionalUserProperty(d_2 conditionalProperty, u4 service) throws RemoteException;

    void setUserAttribute(v_2 attribute, u4 service) throws RemoteException;

    void unregisterApp(u4 service) throws RemoteException;

    void setConsentFromBundle(Bundle bundle, u4 service) throws RemoteException;

    void setUserAttributeByName(v_2 attribute, String origin, String name);

    void logEvent(l4 event, u4 service) throws RemoteException;

    void logEventAtTime(long l, String str1, String str2, String str3) throws RemoteException;
}
