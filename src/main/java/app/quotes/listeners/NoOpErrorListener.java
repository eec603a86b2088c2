package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesPictureActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Volley error listener that ignores failures; the progress bar is left as it was.
 */
public class NoOpErrorListener implements p_2.a {
    public NoOpErrorListener(CategoriesPictureActivity activity) {
    }

    @Override
    public void a(t volleyError) {
    }
}
