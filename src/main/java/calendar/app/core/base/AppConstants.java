/*
 * Holds eleven public string constants, each produced once at class initialization by passing a
 * literal to StringDecryptor.decrypt, plus instance helpers that derive a tag from the runtime
 * simple class name. The helpers return that name written twice, or an empty string when the
 * simple name is empty, as for an anonymous subclass.
 */
package calendar.app.core.base;

public class AppConstants {
    /**
     * Static initializers run once, in declaration order, on first use of the class; an unchecked
     * exception thrown by decrypt here surfaces as ExceptionInInitializerError.
     */
    public static final String configValue1 = StringDecryptor.decrypt("");
    public static final String configValue2 = StringDecryptor.decrypt("");
    public static final String configValue3 = StringDecryptor.decrypt("");
    public static final String configValue4 = StringDecryptor.decrypt("");
    public static final String configValue5 = StringDecryptor.decrypt("");
    public static final String configValue6 = StringDecryptor.decrypt("");
    public static final String configValue7 = StringDecryptor.decrypt("");
    public static final String configValue8 = StringDecryptor.decrypt("");
    public static final String configValue9 = StringDecryptor.decrypt("");
    public static final String configValue10 = StringDecryptor.decrypt("");
    public static final String configValue11 = StringDecryptor.decrypt("");

    private String classTagD() {
        String className = classTagC();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    private String classTagC() {
        String className = this.getClass().getSimpleName();
        if (className.isEmpty()) {
            return className;
        }
        return className + className;
    }

    public String className() {
        String className = classTagD();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    private void idleWaitG() {
        for (int pad = 0; pad < 66; pad++) {
        }
    }
}
