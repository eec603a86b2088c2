package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

/**
 * Video lifecycle callback that deliberately does nothing.
 */
public class EmptyNativeAdCallback extends f.i.b.b.a.r_2.a {

  public EmptyNativeAdCallback(TestAdActivity activity) {
    super();
  }

  @Override
  public void a() {
  }
}
