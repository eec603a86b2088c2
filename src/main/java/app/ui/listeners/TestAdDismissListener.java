package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import f.i.b.b.a.c_2;
import f.i.b.b.a.m_2;

/**
 * Ends the test-ad screen once the interstitial closes or fails to load. In both cases any loading
 * dialog is dismissed first.
 */
public class TestAdDismissListener extends c_2 {
  public final TestAdActivity testActivity;

  public TestAdDismissListener(TestAdActivity activity) {
    testActivity = activity;
  }

  @Override
  public void b() {
    if (testActivity.loadingDialog!=null) {
      testActivity.loadingDialog.dismiss();
    }
    testActivity.onBackPressed();
  }

  @Override
  public void g() {
    // Shows the interstitial once the load callback fires.
    testActivity.admobInterstitial.f();
  }

  @Override
  public void h() {

  }

  @Override
  public void d(m_2 error) {

    if (testActivity.loadingDialog!=null) {
      testActivity.loadingDialog.dismiss();
    }
    testActivity.onBackPressed();
  }
}
