/*
 * Robolectric test of how a permission result is routed. It registers a fragment under the key
 * "camera" in c_3 and a LaunchedFragmentRecord pairing "camera" with request code 7 in C. It then
 * hands CallbackDispatcher.c a map of permission name to granted flag. The fragment's own
 * onRequestPermissionsResult records what it receives, so the assertions see exactly the arguments
 * the dispatcher produced.
 */
package app.dispatch7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerLaunches;
import androidx.fragment.app.LaunchedFragmentRecord;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbackDispatcherTest {
    /** A permission result for a fragment's request reaches that fragment with the names and grant states asked about. */
    @Test
    public void permissionResultReachesTheFragmentThatAsked() {
        List<Object> got = new ArrayList<>();
        Fragment fragment = new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // The three arguments are appended in call order, so got holds code, names and
                // grant states at indexes 0, 1 and 2; a second call would make the size check
                // fail.
                got.add(requestCode);
                got.add(permissions);
                got.add(grantResults);
            }
        };
        FragmentManagerLaunches manager = new FragmentManagerLaunches();
        manager.c_3.add("camera", fragment);
        manager.C.add(new LaunchedFragmentRecord("camera", 7));
        // The map {CAMERA: true} is expected to become the name array [CAMERA] and the grant array
        // [PERMISSION_GRANTED].
        new CallbackDispatcher(0, manager).c(Collections.singletonMap(Manifest.permission.CAMERA, true));
        assertEquals(3, got.size());
        // The 7 appears only in the launch record, so this shows the request code is looked up
        // through the "camera" key.
        assertEquals(7, got.get(0));
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, (String[]) got.get(1));
        assertArrayEquals(new int[] {PackageManager.PERMISSION_GRANTED}, (int[]) got.get(2));
    }
}
