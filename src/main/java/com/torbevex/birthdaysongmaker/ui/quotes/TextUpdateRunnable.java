/*
 * Runs on the UI thread each time TextUpdateThread posts it, copying the input text into the
 * editor's quoteText and showing it on the preview in the current textColor.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

public class TextUpdateRunnable implements Runnable {
    public final TextUpdateThread thread;

    public TextUpdateRunnable(TextUpdateThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.editor.quoteText = String.valueOf(thread.inputText.getText());
        thread.previewText.setText("" + thread.editor.quoteText);
        thread.previewText.setTextColor(thread.editor.textColor);
    }
}
