package app.ui.styleable;

/**
 * Entries are looked up by index, so keep their order unchanged.
 */
public final class LayoutAttrs {
  // Attribute ids of a styleable
  public static final int[] attrIds = {
    16842976,
    16843049,
    16843685,
    2130968932,
  };
}
