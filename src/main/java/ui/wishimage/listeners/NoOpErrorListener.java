package ui.wishimage.listeners;

import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Ignores request errors; a failed categories request leaves the list unchanged.
 */
public class NoOpErrorListener implements p_2.a {
    public NoOpErrorListener(BirthdayWishesImageActivity activity) {
    }

    @Override
    public void a(t error) {
    }
}
