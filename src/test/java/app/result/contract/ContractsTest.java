package app.result.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String CONTACTS = "android.permission.READ_CONTACTS";

    private final PermissionsContract permissions = new PermissionsContract();

    @Test
    public void intentContractPassesTheIntentAndResultThrough() {
        Intent intent = new Intent("action");
        Intent data = new Intent();

        assertSame(intent,
                new IntentContract().createIntent(RuntimeEnvironment.getApplication(), intent));
        ActivityResult result = new IntentContract().parseResult(-1, data);
        assertEquals(-1, result.getResultCode());
        assertSame(data, result.getData());
    }

    @Test
    public void parseResultMapsGrantResults() {
        Intent intent = permissions.createIntent(RuntimeEnvironment.getApplication(),
                new String[] {CAMERA, CONTACTS})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                        new int[] {0, -1});

        assertEquals(Map.of(CAMERA, true, CONTACTS, false), permissions.parseResult(-1, intent));
        assertTrue(permissions.parseResult(0, intent).isEmpty());
    }

    @Test
    public void synchronousResultOnlyWhenAllGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String[] both = {CAMERA, CONTACTS};
        shadowOf(app).grantPermissions(CAMERA);

        assertNull(permissions.getSynchronousResult(app, both));
        shadowOf(app).grantPermissions(CONTACTS);
        assertEquals(Map.of(CAMERA, true, CONTACTS, true),
                permissions.getSynchronousResult(app, both).getValue());
    }
}
