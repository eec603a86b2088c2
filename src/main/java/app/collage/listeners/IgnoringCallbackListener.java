package app.collage.listeners;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import f.g.a.e_2;

/**
 * Callback that deliberately does nothing with the value it receives.
 */
public class IgnoringCallbackListener implements e_2 {
    public IgnoringCallbackListener(TempActivity tempActivity) {
    }

    @Override
    public void a(int value) {
    }
}
