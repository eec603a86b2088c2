package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.PicturesActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Network failures for pictures are ignored; the spinner stays as it was.
 */
public class PicturesErrorListener implements p_2.a {
    public PicturesErrorListener(PicturesActivity activity) {
    }

    @Override
    public void a(t volleyError) {
    }
}
