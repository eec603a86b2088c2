package app.api;

/** What a request fetches; the callback gets it back with the answer. */
public enum RequestType {
    /**
     * Only a tag: ApiClient hands it back untouched, so one callback can tell its answers apart.
     */
    GET_STICKER_LIST,
    GET_FRAME,
    GET_APP,
    GET_WALLPAPER,
    GET_ALL_CATEGORY_LIST,
    TYPE_APP_LIST,
    TYPE_APP_LIST_REFRESH
}
