/*
 * A non-instantiable static pass-through. decrypt returns the very reference it receives,
 * including null.
 */
package calendar.app.core.base;

/**
 * The code's hidden strings were taken out before it came here: every call passes "".
 * This decodes nothing and hands back what it is given.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String str) {
        return str;
    }
}
