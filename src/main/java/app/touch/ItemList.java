/*
 * Base type of TouchController; it holds no fields of its own.
 */
package app.touch;

import java.util.LinkedList;

public class ItemList {

    public ItemList() {
        new LinkedList<>();
    }
}
