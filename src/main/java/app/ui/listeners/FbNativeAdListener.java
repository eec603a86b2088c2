/*
 * Lays out a Facebook native ad inside TestAdActivity once it has loaded. If loading fails, the
 * listener runs the activity's back action. On success it inflates the ad layout into the
 * activity's nativeAdLayout and stores the inflated root in activity.rootLayout. It then fills in
 * the text assets from activity.nativeAd, adds the AdChoices view, and registers the views the ad
 * should track. The activity must assign nativeAd before the load finishes, because a callback for
 * any other ad object is ignored.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdListener implements NativeAdListener {

  public final TestAdActivity activity;

  public FbNativeAdListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMediaDownloaded(Ad ad) {
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // Any load error leaves the ad screen, so the user is never left looking at an empty ad
    // layout.
    activity.onBackPressed();
  }

  @Override
  public void onAdLoaded(Ad ad) {
    if (activity.nativeAd != null) {
      // The identity check makes sure that only the ad the activity currently holds gets rendered;
      // callbacks from any other ad instance fall through and do nothing.
      if (activity.nativeAd == ad) {
        // Clears any earlier view registration on this ad before the new layout is registered
        // further down.
        activity.nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with attachToRoot false so it takes nativeAdLayout's layout
        // params, and the next line attaches it explicitly.
        activity.rootLayout = (RelativeLayout) inflater
            .inflate(R.layout.fb_native_relative, activity.nativeAdLayout, false);

        activity.nativeAdLayout.addView(activity.rootLayout);
        activity.rootLayout.findViewById(R.id.iv_close)
            .setOnClickListener(new CloseAdClickListener(activity));
        LinearLayout adChoicesContainer = activity.rootLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // The container is emptied first so that repeated loads do not stack several AdChoices
        // views; the new one goes in at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = activity.rootLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.rootLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.rootLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.rootLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.rootLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.rootLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.rootLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views go to the SDK as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        activity.nativeAd.registerViewForInteraction(
            activity.rootLayout,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews);
      }
    }
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
