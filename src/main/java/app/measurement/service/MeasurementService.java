/*
 * Declares the calls a measurement service accepts across a binder boundary. These cover logging
 * events, setting and reading user attributes and conditional user properties, consent, and app
 * start, stop, reset and unregister notices. MeasurementServiceStub decodes each incoming
 * transaction and calls one of these methods. Each parameter list follows the order in which the
 * stub reads that call's arguments from the parcel.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;

import java.util.List;

public interface MeasurementService extends IInterface {
    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    /**
     * Reached through transaction 15, which reads the three strings and then the boolean, in this
     * parameter order.
     */
    List getConditionalUserProperties(String packageName, String origin, String str3, boolean includeInternal) throws RemoteException;

    List getConditionalUserPropertiesByOrigin(String str1, String str2, String str3) throws RemoteException;

    List getConditionalUserPropertiesForApp(String packageName, String str2, AppMetadata metadata) throws RemoteException;

    /**
     * Reached through transaction 7, and the stub sends the returned list back with
     * writeTypedList.
     */
    List getUserAttributes(AppMetadata metadata, boolean includeInternal);

    List getUserAttributesByOrigin(String str1, String str2, boolean includeInternalKeys, AppMetadata metadata) throws RemoteException;

    /**
     * Reached through transaction 9, and the returned bytes go back to the caller through
     * writeByteArray.
     */
    byte[] exportUserAttribute(UserAttributeParcel attribute, String str2) throws RemoteException;

    void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty);

    void onAppStarted(AppMetadata metadata) throws RemoteException;

    void onAppStopped(AppMetadata metadata) throws RemoteException;

    void resetAnalyticsData(AppMetadata metadata) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserPropertyParcel conditionalProperty, AppMetadata metadata) throws RemoteException;

    void setUserAttribute(UserAttributeParcel attribute, AppMetadata metadata) throws RemoteException;

    void unregisterApp(AppMetadata metadata) throws RemoteException;

    void setConsentFromBundle(Bundle bundle, AppMetadata metadata) throws RemoteException;

    void setUserAttributeByName(UserAttributeParcel attribute, String origin, String name);

    void logEvent(EventParcel event, AppMetadata metadata) throws RemoteException;

    /**
     * Reached through transaction 10, which reads the long before the three strings.
     */
    void logEventAtTime(long l, String str1, String str2, String str3) throws RemoteException;
}
