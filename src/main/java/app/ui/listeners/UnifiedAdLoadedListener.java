/*
 * Renders a loaded AdMob unified native ad into TestAdActivity's admobNativeContainer. It inflates
 * the ad_unified layout and registers each asset view on the UnifiedNativeAdView. It then fills
 * those views from the ad, hiding any view whose asset is null. Finally it binds the ad to the
 * view, swaps the view into the container and wires the close button to leave the screen. The
 * views must be registered before the getters that read them, or those getters return null.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import app.util.ImageLoadHelper;

public class UnifiedAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final TestAdActivity activity;

  public UnifiedAdLoadedListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
    // The layout is inflated without a parent, so its root layout params are not applied; it gets
    // attached to the container near the end.
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

    MediaView mediaView = adView.findViewById(R.id.ad_media);

    // Headline, body and call-to-action views are registered through ImageLoadHelper with the
    // media view; the getHeadlineView, getBodyView and getCallToActionView calls below depend on
    // that.
    ImageLoadHelper.bindNativeAdViews(adView, mediaView,
        R.id.ad_headline,
        R.id.ad_body,
        R.id.ad_call_to_action
    );
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

    // Set other ad assets.
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    // Registering these views lets the SDK report them as the ad's assets and lets the getters
    // below find them.
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    // The media view receives the ad's media content directly, without a null check.
    adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

    // Assets the ad does not provide are hidden.
    if (unifiedNativeAd.getBody() == null) {
      // INVISIBLE keeps each missing asset's space, so the layout does not shift between ads.
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
    }

    if (unifiedNativeAd.getCallToAction() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
    }

    com.google.android.gms.ads.formats.UnifiedNativeAd nipple = unifiedNativeAd;
    if (nipple.getIcon() == null) {
      adView.getIconView().setVisibility(View.INVISIBLE);
    } else {
      // The icon drawable, the view and a 0 are handed to ImageLoadHelper, and this branch does
      // not itself set the icon view visible.
      ImageLoadHelper.setAdIcon(((ImageView) adView.getIconView()), nipple.getIcon().getDrawable(), adView, 0);
    }

    if (unifiedNativeAd.getPrice() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
    }

    if (unifiedNativeAd.getStore() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
    }

    if (unifiedNativeAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView())
          .setRating(unifiedNativeAd.getStarRating().floatValue());
      // The star rating arrives as a Double and is narrowed to a float, because
      // RatingBar.setRating takes a float.
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.getAdvertiser() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    com.google.android.gms.ads.VideoController vc = unifiedNativeAd.getVideoController();

    // Lifecycle callbacks are attached only when the ad has video content.
    if (vc.hasVideoContent()) {
      vc.setVideoLifecycleCallbacks(new EmptyNativeAdCallback(activity));
    }
    // The ad is bound only after every asset view has been filled and registered.
    adView.setNativeAd(unifiedNativeAd);

    // Clearing the container first ensures it holds only this one ad view, even after repeated
    // loads.
    activity.admobNativeContainer.removeAllViews();
    activity.admobNativeContainer.addView(adView);

    // The close control hides the activity's adContainer and then runs the back action, the same
    // behaviour as CloseAdClickListener.
    adView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        activity.adContainer.setVisibility(View.GONE);
        activity.onBackPressed();

      }
    });
  }
}
