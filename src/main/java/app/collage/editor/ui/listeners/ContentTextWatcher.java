/*
 * Mirrors the edit field into the activity's preview: after every change, the whole current text
 * replaces the preview's text. The before-change and on-change callbacks do nothing.
 */
package app.collage.editor.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torbevex.birthdaysongmaker.ui.collage.TextActivity;

/** Shows what is typed in the text preview. */
public class ContentTextWatcher implements TextWatcher {
    public final TextActivity activity;

    public ContentTextWatcher(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Converting to a String gives the preview a copy of the text rather than the live
        // Editable.
        activity.contentTextView.setText(s.toString());
    }
}
