/*
 * Finds a declared method of DeviceIntentLibrary by the job's name through reflection and calls it
 * directly, so tests reach each job without passing through execute.
 */
package symevia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Runs a job's own method of the library, as execute does once its guard lets a call through
final class Jobs {
    private Jobs() {
    }

    static Object run(DeviceIntentLibrary library, String job, Object... args) throws Throwable {
        // The first declared method with that name is used. getDeclaredMethods has no fixed order,
        // so overloads are not told apart.
        for (Method method : DeviceIntentLibrary.class.getDeclaredMethods()) {
            if (method.getName().equals(job)) {
                method.setAccessible(true);
                try {
                    // Methods with no parameters get no arguments. All others receive the whole
                    // array as one Object[], which is why it is cast to Object.
                    return method.getParameterCount() == 0 ? method.invoke(library) : method.invoke(library, (Object) args);
                } catch (InvocationTargetException e) {
                    // Rethrows the job's own exception, such as LuaError, instead of the
                    // reflection wrapper.
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(job);
    }

    static Object first(DeviceIntentLibrary library, String job, Object... args) throws Throwable {
        // Expects the job to return an Object[], and any other return type throws
        // ClassCastException.
        return ((Object[]) run(library, job, args))[0];
    }
}
