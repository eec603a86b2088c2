package app.ui.attr;

/**
 * Entries are looked up by index, so keep their order unchanged.
 */
public final class AttrIds {
  // Attribute ids of a styleable
  public static final int[] attrIds = {
    16843037,
    2130969553,
    2130969554,
    2130969555,
    2130969556,
    2130969557,
    2130969558,
    2130969559,
  };
}
