package app.main.base.model.category;

import java.util.List;

import app.model.misc.StoreItem;

/** The greeting-card categories: "status" "1" when it holds data, then the categories. */
public class CategoryListResponse {
    public String status;
    /**
     * Check that status is "1" before reading data.
     */
    public List<StoreItem> data;
}
