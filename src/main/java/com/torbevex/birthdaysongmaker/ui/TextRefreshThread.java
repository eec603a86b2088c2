/*
 * Posts a TextRefreshRunnable to the UI thread about every 10 ms. The loop stops once
 * owner.textThread reports an interrupt, or when an interrupt wakes the sleep, which throws
 * InterruptedException. The views themselves are touched only on the UI thread.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.widget.EditText;
import android.widget.TextView;

public class TextRefreshThread extends Thread {
    public final PhotoFrameEditing owner;
    public final EditText textInput;
    public final TextView preview;

    public TextRefreshThread(PhotoFrameEditing photoFrameEditing, EditText textInput, TextView preview) {
        super();
        this.owner = photoFrameEditing;
        this.textInput = textInput;
        this.preview = preview;
    }

    @Override
    public void run() {
        try {
            while (!owner.textThread.isInterrupted()) {
                Thread.sleep(10);
                owner.runOnUiThread(new TextRefreshRunnable(this));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
