/*
 * Declares an empty public class, with only the implicit constructor.
 */
package app.model.misc;

public class Filler3 {
}
