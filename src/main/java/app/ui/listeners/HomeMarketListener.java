package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.market.MarketActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

/**
 * Opens the market screen on top of home. Home is not finished, so Back returns to it.
 */
public class HomeMarketListener implements View.OnClickListener {
  public final HomeActivity activity;

  public HomeMarketListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, MarketActivity.class));
  }
}
