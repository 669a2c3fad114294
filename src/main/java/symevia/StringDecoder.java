/*
 * Appends the key chars to the cipher text in argument order and interns the result, so equal
 * inputs yield the same String instance.
 */
package symevia;

// Stand-in that decodes nothing: the cipher text of the hidden strings is not in this project.
// Each constant comes back still encoded, as its cipher text followed by its key chars, interned,
// so that distinct constants stay apart for the identity comparisons and table keys of their callers.
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodeA(String cipher, char keyA, char keyB) {
        // For example, cipher "" with chars 'p' and 'q' gives "pq".
        return (cipher + keyA + keyB).intern();
    }

    public static String decodeB(String cipher, char keyA, char keyB, char keyC) {
        // Like decodeA, with a third char appended last.
        return (cipher + keyA + keyB + keyC).intern();
    }
}
