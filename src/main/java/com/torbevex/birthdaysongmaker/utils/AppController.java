package com.torbevex.birthdaysongmaker.utils;

import android.app.Application;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue the screens add their requests to, and the bitmaps
 * the photo editor hands to its filter screen and back.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;
    public Bitmap filterBitmap;
    public Bitmap editorBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until Application.onCreate has run.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * The queue is built on the first request, from the application context, so it is tied to no
     * screen.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
