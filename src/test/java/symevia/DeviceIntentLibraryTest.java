/*
 * Checks that calling execute directly on a new library throws ClassNotFoundException instead of
 * running a job.
 */
package symevia;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DeviceIntentLibraryTest {
    @Test
    public void executeIsRefusedAtItsGuard() {
        DeviceIntentLibrary library = new DeviceIntentLibrary();
        assertThrows(ClassNotFoundException.class, () -> library.execute(library.getNameSpace(), new Object[0]));
    }
}
