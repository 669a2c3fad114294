/*
 * Writes each entry of a failure table as a level-0 log line and keeps a copy of that table in
 * shared static state. newResult hands back a fresh copy of the kept table. reportNull and
 * reportEmpty reset the kept table to an empty one.
 */
package symevia;

import com.konylabs.android.KonyApplication;
import com.konylabs.vm.LuaTable;

import java.util.Map;

// Logs the failure reports of the script and keeps the last one
public final class ErrorHelper {
    /**
     * Starts empty, so newResult before any report gives an empty table.
     */
    private static LuaTable kept = new LuaTable(0, 0);

    private ErrorHelper() {
    }

    public static void reportArgs(Object[] params) {
        // An empty array or a first argument that is not a LuaTable throws here, before anything
        // is kept.
        LuaTable report = (LuaTable) params[0];
        // Kept as a shallow copy, so later changes to the caller's table do not alter the kept
        // report.
        kept = copy(report);
        for (Object value : report.list) {
            log(String.valueOf(value));
        }
        for (Map.Entry<Object, Object> entry : report.map.entrySet()) {
            // For example, key reason with value timeout logs "reason=timeout".
            log(entry.getKey() + "=" + entry.getValue());
        }
    }

    public static void reportNull() {
        log("failure reported with no arguments");
        reportEmpty();
    }

    public static void reportEmpty() {
        kept = new LuaTable(0, 0);
    }

    public static LuaTable newResult() {
        // Each call returns a new copy, so callers can change it without touching the kept report.
        return copy(kept);
    }

    private static LuaTable copy(LuaTable table) {
        LuaTable copy = new LuaTable(table.arraySize(), table.map.size());
        copy.list.addAll(table.list);
        copy.map.putAll(table.map);
        return copy;
    }

    private static void log(String message) {
        KonyApplication.getKonyLoggerInstance().log(0, DeviceIntentLibrary.nameSpaceKeyA, message);
    }
}
