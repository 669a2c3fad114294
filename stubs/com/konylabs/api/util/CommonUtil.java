// Stand-in for the host runtime's value conversions.
package com.konylabs.api.util;

public final class CommonUtil {
    private CommonUtil() {
    }

    // The value as a Boolean, else the fallback
    public static Object ЧЧ0427Ч0427ЧЧ0427(Object value, int type, Object fallback) {
        return value instanceof Boolean ? value : fallback;
    }

    // The value as a Boolean, else null
    public static Object ЧЧЧЧЧ0427Ч0427(Object value) {
        return ЧЧ0427Ч0427ЧЧ0427(value, 0, null);
    }
}
