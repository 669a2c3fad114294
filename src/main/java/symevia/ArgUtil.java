/*
 * Turns the raw argument array of a script call into a return value, either the first element or a
 * table of all of them, or writes the arguments as level-1 log lines under the
 * DeviceIntentLibrary.nameSpaceKeyA tag.
 */
package symevia;

import com.konylabs.android.KonyApplication;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.util.Arrays;

// Reads and logs the arguments that the script passes
public final class ArgUtil {
    private ArgUtil() {
    }

    public static Object readFirst(Object[] params) {
        // An empty array gives LuaNil.nil instead of failing on params[0].
        return params.length > 0 ? params[0] : LuaNil.nil;
    }

    public static LuaTable readArgs(Object[] params) {
        LuaTable table = new LuaTable(params.length, 0);
        // Arguments fill the array part in call order, and the keyed part stays empty.
        table.list.addAll(Arrays.asList(params));
        return table;
    }

    public static void copyArgs(Object[] params) {
        for (Object param : params) {
            // One line per argument; String.valueOf writes a null element as "null".
            KonyApplication.getKonyLoggerInstance().log(1, DeviceIntentLibrary.nameSpaceKeyA, String.valueOf(param));
        }
    }

    public static void writeArgs(Object[] params) {
        // All arguments go on one line, for example ("first", 2.0) gives "[first, 2.0]".
        KonyApplication.getKonyLoggerInstance().log(1, DeviceIntentLibrary.nameSpaceKeyA, Arrays.toString(params));
    }
}
