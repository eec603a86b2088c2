/*
 * Declares a class with no fields or methods.
 */
package app.touch;

public class FilterSettings {
}
