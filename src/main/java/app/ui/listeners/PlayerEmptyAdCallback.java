package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.PlayerActivity;

import f.i.b.b.a.r_2.a;

/**
 * Ad callback with an empty completion hook; the activity argument is ignored.
 */
public class PlayerEmptyAdCallback extends a {

  public PlayerEmptyAdCallback(PlayerActivity activity) {
  }

  @Override
  public void a() {

  }
}
