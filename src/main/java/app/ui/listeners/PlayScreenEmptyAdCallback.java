package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import f.i.b.b.a.r_2.a;

/**
 * Ad callback with an empty completion hook; the activity argument is ignored.
 */
public class PlayScreenEmptyAdCallback extends a {

  public PlayScreenEmptyAdCallback(PlayScreenActivity activity) {
  }

  @Override
  public void a() {

  }
}
