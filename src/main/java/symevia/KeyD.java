/*
 * Gives the int that callers XOR with fixed masks to form chars.
 */
package symevia;

// Placeholder for a key of the hidden strings: the real key is not held in this project
public final class KeyD {
    public static int value() {
        return 0;
    }
}
