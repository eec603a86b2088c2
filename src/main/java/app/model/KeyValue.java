/*
 * Pairs two strings from the constructor; both fields stay public and reassignable.
 */
package app.model;

public class KeyValue {
    public String key, value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
