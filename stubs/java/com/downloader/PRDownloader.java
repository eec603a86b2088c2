// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: downloads a URL into a file on a background thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** download(url, dir, fileName).build().start(listener): the file is written, then the listener hears. */
public final class PRDownloader {
    private PRDownloader() {
    }

    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, dirPath, fileName);
    }

    public static final class Request {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Request(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request build() {
            return this;
        }

        public int start(OnDownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String failure = null;
                try {
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() / 100 != 2) {
                        failure = "HTTP " + connection.getResponseCode();
                    } else {
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (Exception e) {
                    failure = String.valueOf(e.getMessage());
                }
                final String error = failure;
                main.post(() -> {
                    if (error == null) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onError(new Error(error));
                    }
                });
            }).start();
            // This id hashes only the URL and file name, while the real library's download id also
            // depends on the directory.
            return (url + fileName).hashCode();
        }
    }
}
