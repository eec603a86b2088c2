package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.QuotesActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Quote request failures are ignored and nothing is shown.
 */
public class QuotesErrorListener implements p_2.a {
    public QuotesErrorListener(QuotesActivity activity) {
    }

    @Override
    public void a(t volleyError) {
    }
}
