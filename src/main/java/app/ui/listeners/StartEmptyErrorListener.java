package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.StartActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Error listener for the app list request; failures are ignored and the list keeps its contents.
 */
public class StartEmptyErrorListener implements p_2.a {
    public StartEmptyErrorListener(StartActivity startActivity) {
    }

    @Override
    public void a(t error) {
    }
}
