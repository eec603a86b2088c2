/*
 * A StickerBase subtype that declares no fields or methods itself.
 */
package app.touch;

public class StickerLayer extends StickerBase {

}
