/*
 * Every 10 ms, posts a TextUpdateRunnable to the editor's UI thread so the text preview follows
 * typing and color changes.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.widget.EditText;
import android.widget.TextView;

public class TextUpdateThread extends Thread {
    public final PhotoFrameEditing editor;
    public final EditText inputText;
    public final TextView previewText;

    public TextUpdateThread(PhotoFrameEditing editor, EditText inputText, TextView previewText) {
        this.editor = editor;
        this.inputText = inputText;
        this.previewText = previewText;
    }

    @Override
    public void run() {
        try {
            // The loop tests the interrupted flag of editor.textThread, which is the thread most
            // recently stored there; an interrupt during sleep also ends the loop through the
            // catch.
            while (!editor.textThread.isInterrupted()) {
                Thread.sleep(10L);
                editor.runOnUiThread(new TextUpdateRunnable(this));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
