// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: downloads a URL into a file on a background thread.
package com.downloader;

/** Why a download failed. */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getServerErrorMessage() {
        return message;
    }
}
