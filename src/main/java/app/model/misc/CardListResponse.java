package app.model.misc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a category's cards: "status", "length" (all cards) and the cards. */
public class CardListResponse {
    public String status;
    /**
     * length is text, so parse it before counting. The JSON key for the cards is "data".
     */
    public String length;
    @SerializedName("data")
    public List<CardItem> dataList;
}
