package app.item;

import java.util.ArrayList;

/** Names of the apps the promo lists show. */
public final class AppListStore {
    /**
     * A mutable static: every screen reads and changes the same list.
     */
    public static ArrayList<String> appList = new ArrayList<>();

    private AppListStore() {
    }
}
