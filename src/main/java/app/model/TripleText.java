/*
 * Holds three public strings with only the implicit constructor.
 */
package app.model;

public class TripleText {
    public String label, value, extra;
}
