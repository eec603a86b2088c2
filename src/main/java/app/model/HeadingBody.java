/*
 * Holds two public strings, both null until some code assigns them.
 */
package app.model;

public class HeadingBody {
    public String body, heading;
}
