/*
 * Handles the home screen click that shows the four-star review text. onClick sets internetChecked
 * to true, swaps the top and rating images, sets the title and subtitle, shows the rating icon and
 * title, and hides hiddenView. It fills the extra icons and then calls HomeActivity.openAppStore.
 * The views are captured once in the constructor, so the listener must be built after they exist
 * and only ever updates those instances.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoadHelper;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class HomeFourStarListener implements View.OnClickListener {
  public final HomeActivity activity;
  public final ImageView topIcon;
  public final ImageView ratingIcon;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView hiddenView;
  public final ImageView extraIconA;
  public final ImageView extraIconB;
  public final ImageView extraIconC;
  public final ImageView extraIconD;
  public final ImageView extraIconE;

  public HomeFourStarListener(HomeActivity activity, ImageView topIcon, ImageView ratingIcon,
      TextView titleView, TextView subtitleView, TextView hiddenView, ImageView extraIconA,
      ImageView extraIconB, ImageView extraIconC, ImageView extraIconD, ImageView extraIconE) {
    this.activity = activity;
    this.topIcon = topIcon;
    this.ratingIcon = ratingIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hiddenView = hiddenView;
    this.extraIconA = extraIconA;
    this.extraIconB = extraIconB;
    this.extraIconC = extraIconC;
    this.extraIconD = extraIconD;
    this.extraIconE = extraIconE;
  }

  @Override
  public void onClick(View view) {
    // Set true here, as in the five-star listener, and false in the one- to three-star listeners.
    activity.internetChecked = true;
    ImageLoadHelper.setHomeImage(activity, R.drawable.top_2, topIcon);
    ImageLoadHelper.setHomeImage(activity, 2131231165, ratingIcon);
    titleView.setText(R.string.app_review_4star);
    subtitleView.setText("Rate us");

    ratingIcon.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    // GONE rather than INVISIBLE, so hiddenView also gives up its layout space.
    hiddenView.setVisibility(View.GONE);
    // Four icons (A to D) get 2131231168 and the last gets 2131231169, matching the star count of
    // 4.
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconA);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconB);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconC);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconD);
    ImageLoadHelper.setHomeImage(activity, 2131231169, extraIconE);

    // Opening the store runs after the views are updated; the one- to three-star listeners never
    // reach this step.
    HomeActivity.openAppStore(activity);
  }
}
