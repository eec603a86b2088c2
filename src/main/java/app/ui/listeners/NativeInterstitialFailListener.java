package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

/**
 * On a failed native interstitial load, logs the failure and leaves the ad screen.
 */
public class NativeInterstitialFailListener extends f.i.b.b.a.c_2 {

  public final TestAdActivity activity;

  public NativeInterstitialFailListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void d(f.i.b.b.a.m_2 fbError) {
    System.out.println("GOOGLE NATIVE INTERSTITIAL FAIL");
    activity.onBackPressed();
  }
}
