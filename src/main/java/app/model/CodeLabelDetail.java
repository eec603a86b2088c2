/*
 * Holds three public strings, each null until some code assigns it.
 */
package app.model;

public class CodeLabelDetail {
    public String code, label, detail;
}
