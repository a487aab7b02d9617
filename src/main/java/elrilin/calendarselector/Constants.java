/*
 * Holds two int constants, assigned once in a static initializer.
 */
package elrilin.calendarselector;

public class Constants {
    public static final int INITIAL_STATE;
    public static final int DEFAULT_VALUE;

    static {
        INITIAL_STATE = 0;
        DEFAULT_VALUE = 0x25;
    }
}
