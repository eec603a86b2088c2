/*
 * Applies the three-star choice on the PlayScreenActivity rating panel. The tap clears
 * rateRequested, shows the top image, the emoji2 drawable and the three-star title text, and hides
 * the hint. The first three stars get star_1_a and the last two get star_1. Like the lower
 * ratings, it opens no store page.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import app.util.ImageLoadHelper;

public class Rating3StarClickListener implements View.OnClickListener {

  /**
   * All views are supplied by the caller and shared with the other rating listeners, so the last
   * tap decides what the panel shows.
   */
  public final PlayScreenActivity activity;
  public final ImageView topImage;
  public final ImageView emojiImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final ImageView starImage1;
  public final ImageView starImage2;
  public final ImageView starImage3;
  public final ImageView starImage4;
  public final ImageView starImage5;

  public Rating3StarClickListener(PlayScreenActivity activity,
      ImageView topImage, ImageView emojiImage, TextView titleText,
      TextView subtitleText, TextView hintText, ImageView starImage1,
      ImageView starImage2, ImageView starImage3, ImageView starImage4,
      ImageView starImage5) {
    this.activity = activity;
    this.topImage = topImage;
    this.emojiImage = emojiImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.starImage3 = starImage3;
    this.starImage4 = starImage4;
    this.starImage5 = starImage5;
  }

  @Override
  public void onClick(View v) {
    // Three stars is the highest choice that leaves rateRequested false; only the four-star
    // listener sets it to true.
    activity.rateRequested = false;
    ImageLoadHelper.setPlayScreenImage(
        activity, R.drawable.top_2, topImage);
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.emoji2, emojiImage);
    titleText.setText(R.string.app_review_3star);
    subtitleText.setText("Rate us");
    // Both views are made visible, because a panel that has not yet had a rating may have them
    // hidden.
    emojiImage.setVisibility(View.VISIBLE);
    titleText.setVisibility(View.VISIBLE);
    hintText.setVisibility(View.GONE);
    // Filled count 3: positions 1 to 3 get star_1_a and positions 4 and 5 get star_1.
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.star_1_a, starImage1);
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.star_1_a, starImage2);
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.star_1_a, starImage3);
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.star_1, starImage4);
    ImageLoadHelper.setPlayScreenImage(activity, R.drawable.star_1, starImage5);
  }
}
