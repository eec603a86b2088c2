/*
 * Wraps one public string that starts null until assigned.
 */
package app.model;

public class SingleText {
    public String text;
}
