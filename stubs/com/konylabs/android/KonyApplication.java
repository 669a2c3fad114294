// Stand-in for the host runtime's application: only its logger, which writes to android.util.Log.
package com.konylabs.android;

import android.util.Log;

public final class KonyApplication {
    private static final Logger LOGGER = new Logger();

    private KonyApplication() {
    }

    public static Logger getKonyLoggerInstance() {
        return LOGGER;
    }

    public static final class Logger {
        // Level 0 is an error, any other level a debug line
        public void log(int level, String tag, String message) {
            if (level == 0) {
                Log.e(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }
}
