/*
 * Pairs two strings from the constructor; the order of the two assignments has no effect.
 */
package app.model;

public class NameValue {
    public String name, value;

    public NameValue(String name, String value) {
        this.value = value;
        this.name = name;
    }
}
