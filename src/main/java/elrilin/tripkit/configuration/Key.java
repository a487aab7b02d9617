/*
 * Wraps a fixed key string; the constructor is package-private, so keys come only from subclasses
 * in this package, such as ApiKey.
 */
package elrilin.tripkit.configuration;

/**
 * A key that identifies the app to the kit's servers.
 */
public abstract class Key {
    private final String value;

    Key(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class ApiKey extends Key {
        public ApiKey(String value) {
            super(value);
        }
    }
}
