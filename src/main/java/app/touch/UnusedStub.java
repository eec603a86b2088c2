/*
 * Declares an empty public class with no fields or methods.
 */
package app.touch;

public class UnusedStub {
}
