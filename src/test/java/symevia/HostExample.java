/*
 * Builds a KonyMain activity, creates the library through its JSLibrary type and prints its
 * namespace. It then calls execute for dialNumber and prints either the returned array or the
 * exception thrown.
 */
package symevia;

import com.konylabs.android.KonyMain;
import com.konylabs.libintf.JSLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// The start: does the host's part. Run it with `mvn test -Dtest=HostExample`.
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // Started first so that a running activity exists before the library is called.
        Robolectric.buildActivity(KonyMain.class).setup();
        JSLibrary library = new DeviceIntentLibrary();
        System.out.println("namespace: " + library.getNameSpace());
        try {
            Object[] result = library.execute("dialNumber", new Object[]{"5550100" });
            System.out.println("execute returned: " + Arrays.toString(result));
        } catch (Exception refused) {
            System.out.println("execute refused at its guard: " + refused);
        }
    }
}
