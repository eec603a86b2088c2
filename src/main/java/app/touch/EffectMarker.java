/*
 * Declares no methods, so implementing it only adds the type.
 */
package app.touch;

public interface EffectMarker {
}
