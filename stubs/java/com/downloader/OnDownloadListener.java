// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: downloads a URL into a file on a background thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
