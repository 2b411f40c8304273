package app.measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.l4;
import com.google.android.gms.measurement.internal.u4;
import com.google.android.gms.measurement.internal.v_2;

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
        public String getAppInstanceId(u4 s) { return null; }
        public List getConditionalUserProperties(String a, String b, String c, boolean d) { return null; }
        public List getConditionalUserPropertiesByOrigin(String a, String b, String c) { return null; }
        public List getConditionalUserPropertiesForApp(String a, String b, u4 c) { return null; }
        public List getUserAttributes(u4 s, boolean internal) {
            calls.add(s.a);
            calls.add(internal);
            return Collections.singletonList(new v_2("attr"));
        }
        public List getUserAttributesByOrigin(String a, String b, boolean c, u4 d) { return null; }
        public byte[] exportUserAttribute(v_2 a, String b) { return null; }
        public void clearConditionalUserProperty(d_2 p) { }
        public void onAppStarted(u4 s) { }
        public void onAppStopped(u4 s) { }
        public void resetAnalyticsData(u4 s) { }
        public void setConditionalUserProperty(d_2 p, u4 s) { }
        public void setUserAttribute(v_2 attribute, u4 s) {
            calls.add(attribute.a);
            calls.add(s.a);
        }
        public void unregisterApp(u4 s) { }
        public void setConsentFromBundle(Bundle b, u4 s) { }
        public void setUserAttributeByName(v_2 a, String b, String c) { }
        public void logEvent(l4 e, u4 s) { }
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
        writeTyped(new v_2("attr"));
        writeTyped(new u4("app"));

        assertTrue(send(1));
        reply.readException();
        assertEquals(List.of("attr", "app"), calls);
    }

    @Test
    public void getUserAttributesRepliesWithTheList() throws Exception {
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        writeTyped(new u4("app"));
        data.writeInt(1);

        assertTrue(send(7));
        assertEquals(List.of("app", true), calls);
        reply.readException();
        ArrayList<v_2> result = reply.createTypedArrayList(v_2.CREATOR);
        assertEquals(1, result.size());
        assertEquals("attr", result.get(0).a);
    }

    @Test
    public void unknownCodeReturnsFalse() throws Exception {
        data.writeInterfaceToken(stub.getInterfaceDescriptor());

        assertFalse(send(3));
        assertTrue(calls.isEmpty());
    }
}
