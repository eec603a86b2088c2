/*
 * Handles the home screen click that shows the one-star review text. onClick sets internetChecked
 * to false, swaps the top and rating images, sets the title and subtitle, shows the rating icon
 * and title, hides hiddenView and fills the five extra icons. Unlike the four- and five-star
 * listeners, it stays on the screen and does not open the app store. The views are captured once
 * in the constructor and must already exist when it is built.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoadHelper;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class HomeOneStarListener implements View.OnClickListener {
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

  public HomeOneStarListener(HomeActivity activity, ImageView topIcon, ImageView ratingIcon,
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
    // False for ratings of one to three stars; only four and five set it true.
    activity.internetChecked = false;
    ImageLoadHelper.setHomeImage(activity, R.drawable.top_2, topIcon);
    ImageLoadHelper.setHomeImage(activity, 2131231163, ratingIcon);
    titleView.setText(R.string.app_review_1star);
    subtitleView.setText("Rate us");

    ratingIcon.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    // GONE rather than INVISIBLE, so hiddenView also gives up its layout space.
    hiddenView.setVisibility(View.GONE);
    // Only the first icon gets 2131231168 and the other four get 2131231169, matching the star
    // count of 1.
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconA);
    ImageLoadHelper.setHomeImage(activity, 2131231169, extraIconB);
    ImageLoadHelper.setHomeImage(activity, 2131231169, extraIconC);
    ImageLoadHelper.setHomeImage(activity, 2131231169, extraIconD);
    ImageLoadHelper.setHomeImage(activity, 2131231169, extraIconE);
  }
}
