/*
 * Decodes binder transactions for the measurement service and hands each one to the matching
 * MeasurementService method, which a concrete subclass implements. For each code,
 * dispatchTransaction reads the arguments from the data parcel in a fixed order and runs
 * Codecs.enforceNoDataAvail. It then calls the method and writes the reply. Methods that return
 * nothing share one writeNoException at the end, while methods with a result write the
 * no-exception marker and then the value themselves. Codes it does not recognize return false
 * without writing a reply.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseStub;
import com.google.android.gms.internal.base.Codecs;
import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;

import java.util.List;

/**
 * Abstract because it implements none of the service methods: a subclass supplies them and
 * inherits only the decoding.
 */
public abstract class MeasurementServiceStub extends BaseStub implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                    // The attribute comes first and the AppMetadata second; swapping these reads would hand
                    // each CREATOR the other's bytes.
                    UserAttributeParcel attribute = Codecs.createParcelable(data, UserAttributeParcel.CREATOR);
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    // Runs after the last argument is read and before the service method, so if it
                    // throws, the method is never called.
                    Codecs.enforceNoDataAvail(data);
                    setUserAttribute(attribute, metadata);
                    break;
                }
            case 2: {
                    EventParcel event = Codecs.createParcelable(data, EventParcel.CREATOR);
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    logEvent(event, metadata);
                    break;
                }
            case 4: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    onAppStopped(metadata);
                    break;
                }
            case 5: {
                    UserAttributeParcel attribute = Codecs.createParcelable(data, UserAttributeParcel.CREATOR);
                    // Both strings follow the parcelable and are passed on as origin and then
                    // name.
                    String origin = data.readString();
                    String name = data.readString();
                    Codecs.enforceNoDataAvail(data);
                    setUserAttributeByName(attribute, origin, name);
                    break;
                }
            case 6: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    unregisterApp(metadata);
                    break;
                }
            case 7: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    boolean includeInternal = Codecs.readBoolean(data);
                    Codecs.enforceNoDataAvail(data);
                    List result = getUserAttributes(metadata, includeInternal);
                    // The no-exception marker goes ahead of the result so the caller can read the
                    // status before the typed list. Writing the list first would misalign the
                    // reply.
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
            case 9: {
                    UserAttributeParcel attribute = Codecs.createParcelable(data, UserAttributeParcel.CREATOR);
                    String str2 = data.readString();
                    Codecs.enforceNoDataAvail(data);
                    byte[] result = exportUserAttribute(attribute, str2);
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
            case 10: {
                    // The long is read first and then three strings, which matches the parameter
                    // order of logEventAtTime.
                    long l = data.readLong();
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    Codecs.enforceNoDataAvail(data);
                    logEventAtTime(l, str1, str2, str3);
                    break;
                }
            case 11: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    // The result is a single string rather than a list, so the reply uses
                    // writeString instead of writeTypedList.
                    String result = getAppInstanceId(metadata);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            case 12: {
                    // Setting reads the property and then the AppMetadata, while the clear in case
                    // 13 reads only the property parcel.
                    ConditionalUserPropertyParcel conditionalProperty = Codecs.createParcelable(data, ConditionalUserPropertyParcel.CREATOR);
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    setConditionalUserProperty(conditionalProperty, metadata);
                    break;
                }
            case 13: {
                    ConditionalUserPropertyParcel conditionalProperty = Codecs.createParcelable(data, ConditionalUserPropertyParcel.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    clearConditionalUserProperty(conditionalProperty);
                    break;
                }
            case 14: {
                    String str1 = data.readString();
                    String str2 = data.readString();
                    // The boolean sits between the strings and the AppMetadata here, while case 7 reads it
                    // after the AppMetadata.
                    boolean includeInternalKeys = Codecs.readBoolean(data);
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    List result = getUserAttributesByOrigin(str1, str2, includeInternalKeys, metadata);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
            case 15: {
                    // Reads three strings and then a boolean. Case 17 also reads three strings,
                    // but no boolean, and calls a different method.
                    String packageName = data.readString();
                    String origin = data.readString();
                    String str3 = data.readString();
                    boolean includeInternal = Codecs.readBoolean(data);
                    Codecs.enforceNoDataAvail(data);
                    List result = getConditionalUserProperties(packageName, origin, str3, includeInternal);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
            case 16: {
                    String packageName = data.readString();
                    String str2 = data.readString();
                    // The AppMetadata is read after both strings here, as it is in case 14.
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    List result = getConditionalUserPropertiesForApp(packageName, str2, metadata);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
            case 17: {
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    Codecs.enforceNoDataAvail(data);
                    List result = getConditionalUserPropertiesByOrigin(str1, str2, str3);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
            case 18: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    resetAnalyticsData(metadata);
                    break;
                }
            case 19: {
                    // The Bundle uses the same createParcelable helper as the service parcels,
                    // with Bundle.CREATOR, and it must be read before the AppMetadata.
                    Bundle bundle = Codecs.createParcelable(data, Bundle.CREATOR);
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    setConsentFromBundle(bundle, metadata);
                    break;
                }
            case 20: {
                    AppMetadata metadata = Codecs.createParcelable(data, AppMetadata.CREATOR);
                    Codecs.enforceNoDataAvail(data);
                    onAppStarted(metadata);
                    break;
                }
            // Codes 3 and 8, and any code below 1 or above 20, land here and return false with
            // nothing written to the reply.
            default:
                return false;
        }
        // Only the cases that break reach this line, and each of them calls a void method. This
        // single writeNoException gives all of them an empty success reply.
        reply.writeNoException();
        return true;
    }
}
