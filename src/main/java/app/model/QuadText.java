/*
 * Four public strings; AppConstants.textItems stores a list of these.
 */
package app.model;

public class QuadText {
    public String note, name, id, url;
}
