package app.ui.wishes;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Network errors are ignored, so on failure the spinner stays visible and no message is shown.
 */
public class FrameErrorListener implements p_2.a {
    public FrameErrorListener(SelectFrameFragment fragment) {}

    @Override
    public void a(t error) {

    }
}
