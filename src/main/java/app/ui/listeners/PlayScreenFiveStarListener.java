/*
 * Handles the play screen click that shows the five-star review text. onClick sets rateRequested
 * to true, swaps the top and rating images through setPlayScreenImage, sets the title and
 * subtitle, shows the rating icon and title, hides hiddenView, fills all five extra icons with the
 * same id, and then calls PlayScreenActivity.rateApp. The views are captured once in the
 * constructor, so the listener must be built after they exist and only ever updates those
 * instances.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoadHelper;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

public class PlayScreenFiveStarListener implements View.OnClickListener {
  public final PlayScreenActivity activity;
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

  public PlayScreenFiveStarListener(PlayScreenActivity activity, ImageView topIcon,
      ImageView ratingIcon, TextView titleView, TextView subtitleView, TextView hiddenView,
      ImageView extraIconA, ImageView extraIconB, ImageView extraIconC, ImageView extraIconD,
      ImageView extraIconE) {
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
    // Once this is true, a later click handled by PlayScreenThanksListener calls rateApp instead
    // of showing its thank-you toast.
    activity.rateRequested = true;
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.top_2, topIcon);
    ImageLoadHelper.setPlayScreenImage(activity, 2131231166, ratingIcon);
    titleView.setText(R.string.app_review_5star);
    subtitleView.setText("Rate us");

    ratingIcon.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    // GONE rather than INVISIBLE, so hiddenView also gives up its layout space.
    hiddenView.setVisibility(View.GONE);
    // All five extra icons get 2131231168, the same ids the home five-star listener uses.
    ImageLoadHelper.setPlayScreenImage(activity, 2131231168, extraIconA);
    ImageLoadHelper.setPlayScreenImage(activity, 2131231168, extraIconB);
    ImageLoadHelper.setPlayScreenImage(activity, 2131231168, extraIconC);
    ImageLoadHelper.setPlayScreenImage(activity, 2131231168, extraIconD);
    ImageLoadHelper.setPlayScreenImage(activity, 2131231168, extraIconE);

    // Runs after the views are updated, so the prompt already shows five stars when rating starts.
    PlayScreenActivity.rateApp(activity);
  }
}
