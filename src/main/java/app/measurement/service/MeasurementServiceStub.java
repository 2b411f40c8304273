package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.l4;
import com.google.android.gms.measurement.internal.u4;
import com.google.android.gms.measurement.internal.v_2;

import java.util.List;

/**
 * Unpacks each incoming call from the parcel and forwards it to the matching MeasurementService
 * method. Subclasses supply the implementations.
 */
public abstract class MeasurementServiceStub extends Q_2 implements MeasurementService {
    public MeasurementServiceStub() {
        // Interface name given to the base constructor. Keep it identical to the name that callers
        // of this service use.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Dispatches on the code. Arguments are read in exactly the order the caller wrote them, so
     * moving any read shifts every later one. Calls that produce a result write it after
     * writeNoException and return at once. Calls without a result break to the shared
     * writeNoException at the end.
     */
    @Override
    protected final boolean a(int _code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (_code) {
            case 1: {
                    // The attribute comes first and the u4 second; swapping these reads would hand
                    // each CREATOR the other's bytes.
                    v_2 attribute = (v_2) S_2.a(data, v_2.CREATOR);
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    setUserAttribute(attribute, service);
                    break;
                }
            case 2: {
                    l4 event = (l4) S_2.a(data, l4.CREATOR);
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    logEvent(event, service);
                    break;
                }
            case 4: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    onAppStopped(service);
                    break;
                }
            case 5: {
                    v_2 attribute = (v_2) S_2.a(data, v_2.CREATOR);
                    // The two plain strings follow the attribute: origin first, then name.
                    String origin = data.readString();
                    String name = data.readString();
                    S_2.c(data);
                    setUserAttributeByName(attribute, origin, name);
                    break;
                }
            case 6: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    unregisterApp(service);
                    break;
                }
            case 7: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    boolean includeInternal = S_2.g(data);
                    S_2.c(data);
                    List r2 = getUserAttributes(service, includeInternal);
                    reply.writeNoException();
                    // A null list is written as length -1, which the reading side gets back as
                    // null.
                    reply.writeTypedList(r2);
                    return true;
                }
            case 9: {
                    v_2 attribute = (v_2) S_2.a(data, v_2.CREATOR);
                    String str2 = data.readString();
                    S_2.c(data);
                    byte[] r2 = exportUserAttribute(attribute, str2);
                    reply.writeNoException();
                    // A null array is likewise written as length -1.
                    reply.writeByteArray(r2);
                    return true;
                }
            case 10: {
                    // This case has no parcelable: a long, then three strings, in that order.
                    long l = data.readLong();
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    S_2.c(data);
                    logEventAtTime(l, str1, str2, str3);
                    break;
                }
            case 11: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    String r2 = getAppInstanceId(service);
                    reply.writeNoException();
                    reply.writeString(r2);
                    return true;
                }
            case 12: {
                    d_2 conditionalProperty = (d_2) S_2.a(data, d_2.CREATOR);
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    setConditionalUserProperty(conditionalProperty, service);
                    break;
                }
            case 13: {
                    d_2 conditionalProperty = (d_2) S_2.a(data, d_2.CREATOR);
                    S_2.c(data);
                    clearConditionalUserProperty(conditionalProperty);
                    break;
                }
            case 14: {
                    String str1 = data.readString();
                    String str2 = data.readString();
                    // The boolean sits between the strings and the u4 here, while case 7 reads it
                    // after the u4.
                    boolean includeInternalKeys = S_2.g(data);
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    List r2 = getUserAttributesByOrigin(str1, str2, includeInternalKeys, service);
                    reply.writeNoException();
                    reply.writeTypedList(r2);
                    return true;
                }
            case 15: {
                    String packageName = data.readString();
                    String origin = data.readString();
                    String str3 = data.readString();
                    boolean includeInternal = S_2.g(data);
                    S_2.c(data);
                    List r2 = getConditionalUserProperties(packageName, origin, str3, includeInternal);
                    reply.writeNoException();
                    reply.writeTypedList(r2);
                    return true;
                }
            case 16: {
                    String packageName = data.readString();
                    String str2 = data.readString();
                    u4 metadata = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    List r2 = getConditionalUserPropertiesForApp(packageName, str2, metadata);
                    reply.writeNoException();
                    reply.writeTypedList(r2);
                    return true;
                }
            case 17: {
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    S_2.c(data);
                    List r2 = getConditionalUserPropertiesByOrigin(str1, str2, str3);
                    reply.writeNoException();
                    reply.writeTypedList(r2);
                    return true;
                }
            case 18: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    resetAnalyticsData(service);
                    break;
                }
            case 19: {
                    Bundle bundle = (Bundle) S_2.a(data, Bundle.CREATOR);
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    setConsentFromBundle(bundle, service);
                    break;
                }
            case 20: {
                    u4 service = (u4) S_2.a(data, u4.CREATOR);
                    S_2.c(data);
                    onAppStarted(service);
                    break;
                }
            // Codes not listed, including 3 and 8, return false and write nothing to reply.
            default:
                return false;
        }
        // Only the cases that break reach this point; the result-returning cases have already
        // written their reply.
        reply.writeNoException();
        return true;
    }
}
