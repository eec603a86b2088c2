package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

/**
 * Posted to the main thread after a push is sent. It does nothing and keeps no reference to the
 * activity.
 */
public class HomeNoOpTask implements Runnable {

  public HomeNoOpTask(HomeActivity activity) {
  }

  @Override
  public void run() {

  }
}
