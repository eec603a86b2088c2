package app.greetingcard.listeners;

import com.torbevex.birthdaysongmaker.ui.greetingcard.TextEditActivity;

import f.i.b.b.a.r_2;

/**
 * Ad callback whose single event is intentionally ignored.
 */
public class NoOpAdListener extends r_2.a {
    public NoOpAdListener(TextEditActivity activity) {
    }

    @Override
    public void a() {
    }
}
