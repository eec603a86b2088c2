/*
 * Empty base class; StickerLayer extends it without adding members.
 */
package app.touch;

public class StickerBase {

}
