// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What every stand-in ad shares: a load succeeds at once with a plain ad, delivered on the main
 * thread as the real network would, and fetches nothing. The listener handed to
 * buildLoadAdConfig().withAdListener(...) hears the load only once that config is passed to
 * loadAd, as with the real network.
 */
abstract class StandInAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    boolean loaded;
    private boolean destroyed;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The builder that buildLoadAdConfig() returns. */
    public class Config {
        private L configListener;

        public Config withAdListener(L l) {
            configListener = l;
            return this;
        }

        public Config build() {
            return this;
        }
    }

    public Config buildLoadAdConfig() {
        return new Config();
    }

    public void loadAd(Config config) {
        listener = config.configListener;
        loadAd();
    }
}
