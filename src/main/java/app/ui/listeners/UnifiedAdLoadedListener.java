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

import common.ui.view.helpers.ImageLoadHelper;
import ads.component.s4;

/**
 * Binds a loaded unified native ad to its view, hiding each asset the ad does not supply, and
 * shows it in the container.
 */
public class UnifiedAdLoadedListener implements f.i.b.b.a.u.j_2.a {

  public final TestAdActivity activity;

  public UnifiedAdLoadedListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(f.i.b.b.a.u.j_2 unifiedNativeAd) {
    // Inflated with no parent, because it is added to the container further down.
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

    MediaView mediaView = adView.findViewById(R.id.ad_media);

    ImageLoadHelper.bindAdViews(adView, mediaView,
        R.id.ad_headline,
        R.id.ad_body,
        R.id.ad_call_to_action
    );
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

    // Set other ad assets.
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());
    adView.getMediaView().setMediaContent(unifiedNativeAd.e());

    // Assets the ad does not provide are hidden.
    if (unifiedNativeAd.b() == null) {
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
    }

    if (unifiedNativeAd.c() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());
    }

    s4 nipple = (s4) unifiedNativeAd;
    if (nipple.c == null) {
      adView.getIconView().setVisibility(View.INVISIBLE);
    } else {
      ImageLoadHelper.showIconImage(((ImageView) adView.getIconView()), nipple.c.b, adView, 0);
    }

    if (unifiedNativeAd.f() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(unifiedNativeAd.f());
    }

    if (unifiedNativeAd.h() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
    }

    // The rating is set before the view is shown; a null rating hides the stars.
    if (unifiedNativeAd.g() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView())
          .setRating(unifiedNativeAd.g().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.a() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    f.i.b.b.a.r_2 vc = unifiedNativeAd.i();

    if (vc.a()) {
      vc.b(new EmptyNativeAdCallback(activity));
    }
    // The ad is attached only after every asset view is set and filled.
    adView.setNativeAd(unifiedNativeAd);

    // Removes any earlier ad so the container holds only one ad view.
    activity.admobNativeContainer.removeAllViews();
    activity.admobNativeContainer.addView(adView);

    adView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        activity.adContainer.setVisibility(View.GONE);
        activity.onBackPressed();

      }
    });
  }
}
