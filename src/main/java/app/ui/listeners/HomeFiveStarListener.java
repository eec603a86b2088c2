/*
 * Handles the home screen click that shows the five-star review text. onClick sets the activity's
 * internetChecked flag to true, swaps the top and rating images, sets the title and subtitle, and
 * shows the rating icon and title while removing hiddenView from layout. It fills all five extra
 * icons and then calls HomeActivity.openAppStore. The views are captured once in the constructor,
 * so the listener must be built after they exist and only ever updates those instances.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoadHelper;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class HomeFiveStarListener implements View.OnClickListener {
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

  public HomeFiveStarListener(HomeActivity activity, ImageView topIcon, ImageView ratingIcon,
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
    // The four- and five-star listeners set this flag true; the one- to three-star listeners set
    // it false.
    activity.internetChecked = true;
    ImageLoadHelper.setHomeImage(activity, R.drawable.top_2, topIcon);
    ImageLoadHelper.setHomeImage(activity, 2131231166, ratingIcon);
    titleView.setText(R.string.app_review_5star);
    subtitleView.setText("Rate us");

    // GONE rather than INVISIBLE, so hiddenView also gives up its layout space.
    ratingIcon.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    hiddenView.setVisibility(View.GONE);
    // Id 2131231168 goes to the first N extra icons and 2131231169 to the rest, where N is the
    // star count; here N is 5, so all five get 2131231168.
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconA);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconB);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconC);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconD);
    ImageLoadHelper.setHomeImage(activity, 2131231168, extraIconE);

    // Only the four- and five-star listeners go on to the app store; the lower ratings stop after
    // updating the views.
    HomeActivity.openAppStore(activity);
  }
}
