package app.measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {
    private final List<Object> calls = new ArrayList<>();

    private final MeasurementServiceStub stub = new MeasurementServiceStub() {
        public String getAppInstanceId(AppMetadata s) { return null; }
        public List getConditionalUserProperties(String a, String b, String c, boolean d) { return null; }
        public List getConditionalUserPropertiesByOrigin(String a, String b, String c) { return null; }
        public List getConditionalUserPropertiesForApp(String a, String b, AppMetadata c) { return null; }
        public List getUserAttributes(AppMetadata s, boolean internal) {
            calls.add(s.value);
            calls.add(internal);
            return Collections.singletonList(new UserAttributeParcel("attr"));
        }
        public List getUserAttributesByOrigin(String a, String b, boolean c, AppMetadata d) { return null; }
        public byte[] exportUserAttribute(UserAttributeParcel a, String b) { return null; }
        public void clearConditionalUserProperty(ConditionalUserPropertyParcel p) { }
        public void onAppStarted(AppMetadata s) { }
        public void onAppStopped(AppMetadata s) { }
        public void resetAnalyticsData(AppMetadata s) { }
        public void setConditionalUserProperty(ConditionalUserPropertyParcel p, AppMetadata s) { }
        public void setUserAttribute(UserAttributeParcel attribute, AppMetadata s) {
            calls.add(attribute.value);
            calls.add(s.value);
        }
        public void unregisterApp(AppMetadata s) { }
        public void setConsentFromBundle(Bundle b, AppMetadata s) { }
        public void setUserAttributeByName(UserAttributeParcel a, String b, String c) { }
        public void logEvent(EventParcel e, AppMetadata s) { }
        public void logEventAtTime(long l, String a, String b, String c) { }
    };

    private final Parcel data = Parcel.obtain();
    private final Parcel reply = Parcel.obtain();

    private void writeTyped(Parcelable value) {
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }

    private boolean send(int code) throws Exception {
        return stub.transact(code, data, reply, 0);
    }

    @Test
    public void setUserAttributeReadsAttributeThenAppMetadata() throws Exception {
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        writeTyped(new UserAttributeParcel("attr"));
        writeTyped(new AppMetadata("app"));

        assertTrue(send(1));
        reply.readException();
        assertEquals(List.of("attr", "app"), calls);
    }

    @Test
    public void getUserAttributesRepliesWithTheList() throws Exception {
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        writeTyped(new AppMetadata("app"));
        data.writeInt(1);

        assertTrue(send(7));
        assertEquals(List.of("app", true), calls);
        reply.readException();
        ArrayList<UserAttributeParcel> result = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        assertEquals(1, result.size());
        assertEquals("attr", result.get(0).value);
    }

    @Test
    public void unknownCodeReturnsFalse() throws Exception {
        data.writeInterfaceToken(stub.getInterfaceDescriptor());

        assertFalse(send(3));
        assertTrue(calls.isEmpty());
    }
}
