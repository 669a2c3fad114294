/*
 * Keeps one shared instance whose stored array is replaced by storeArgs and read by currentName
 * and echoArgs. Each echoed line is therefore prefixed by whatever first argument was stored last.
 */
package symevia;

import com.konylabs.android.KonyApplication;

import java.util.Arrays;

// Keeps the arguments of the last logDebug call; the first of them names the log lines
public final class ParamHelper {
    private static final ParamHelper INSTANCE = new ParamHelper();

    private Object[] stored = new Object[0];

    private ParamHelper() {
    }

    public static ParamHelper instance() {
        return INSTANCE;
    }

    public void storeArgs(Object[] params) {
        // Cloned so that later writes to the caller's array do not change the stored name.
        stored = params.clone();
    }

    public String currentName() {
        // Gives null when nothing has been stored or the array was empty, and echoArgs then writes
        // "null: [...]".
        return stored.length > 0 ? String.valueOf(stored[0]) : null;
    }

    public void echoArgs(Object[] params) {
        // For example, stored ("session", 1.0) and params ("x", "y") give "session: [x, y]".
        KonyApplication.getKonyLoggerInstance().log(1, DeviceIntentLibrary.nameSpaceKeyA,
                currentName() + ": " + Arrays.toString(params));
    }
}
