/*
 * Runs the logging and argument jobs through Jobs, then reads Robolectric's ShadowLog under the
 * library's tag, split by priority. This checks what each job wrote or returned and how the stored
 * failure report and log name carry from one call to the next.
 */
package symevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {
    private final DeviceIntentLibrary library = new DeviceIntentLibrary();

    /**
     * Filters by priority. Through KonyApplication's logger, level-1 lines arrive as Log.DEBUG and
     * level-0 lines as Log.ERROR.
     */
    private static List<String> logged(int type) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DeviceIntentLibrary.nameSpaceKeyA)) {
            if (item.type == type) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void logOutputLogsEachArgument() throws Throwable {
        Jobs.run(library, "logOutput", "first", 2.0);
        // Each argument becomes its own line, and 2.0 prints as "2.0".
        assertEquals(List.of("first", "2.0"), logged(Log.DEBUG));
    }

    @Test
    public void sendEmailLogsTheArgumentsInOneLine() throws Throwable {
        Jobs.run(library, "sendEmail", "first", 2.0);
        // Both arguments go on one line, in Arrays.toString form.
        assertEquals(List.of("[first, 2.0]"), logged(Log.DEBUG));
    }

    @Test
    public void queryDeviceReturnsTheArgumentsAsATable() throws Throwable {
        LuaTable args = (LuaTable) Jobs.first(library, "queryDevice", "first", 2.0);
        // Arguments land in the array part in call order, and the number stays a Double.
        assertEquals(List.of("first", 2.0), args.list);
    }

    @Test
    public void logWarningReturnsTheFirstArgumentOrNil() throws Throwable {
        assertEquals("first", Jobs.first(library, "logWarning", "first", 2.0));
        // With no arguments the result is the LuaNil.nil instance itself, checked by identity.
        assertSame(LuaNil.nil, Jobs.first(library, "logWarning"));
    }

    @Test
    public void logFailureKeepsTheReportUntilLogCallStateClearsIt() throws Throwable {
        LuaTable report = new LuaTable(0, 1);
        report.setTable("reason", "timeout");
        Jobs.run(library, "logFailure", report);
        assertEquals(List.of("reason=timeout"), logged(Log.ERROR));
        // logInfo returns a copy of the kept report, so its keyed part still holds reason=timeout.
        assertEquals(Map.of("reason", "timeout"), ((LuaTable) Jobs.first(library, "logInfo")).map);

        // logCallState empties the kept report, so logInfo then gives an empty table.
        Jobs.run(library, "logCallState");
        assertTrue(((LuaTable) Jobs.first(library, "logInfo")).map.isEmpty());

        // Clears the earlier error lines so that only the no-argument message is compared.
        ShadowLog.clear();
        Jobs.run(library, "logFailure");
        assertEquals(List.of("failure reported with no arguments"), logged(Log.ERROR));
    }

    @Test
    public void logDebugNamesTheLinesOfLogArguments() throws Throwable {
        Jobs.run(library, "logDebug", "session", 1.0);
        // getLogHistory returns the first stored argument, here "session".
        assertEquals("session", Jobs.first(library, "getLogHistory"));

        Jobs.run(library, "logArguments", "x", "y");
        // The stored name prefixes the echoed line.
        assertEquals(List.of("session: [x, y]"), logged(Log.DEBUG));
    }
}
