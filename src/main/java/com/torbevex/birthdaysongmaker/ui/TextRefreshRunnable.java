/*
 * Runs on the UI thread for each TextRefreshThread tick. It copies the input into owner.text and
 * shows it in the preview with owner.textColor, so a newly picked color appears within one tick.
 */
package com.torbevex.birthdaysongmaker.ui;

public class TextRefreshRunnable implements Runnable {

    public final TextRefreshThread refresher;

    public TextRefreshRunnable(TextRefreshThread textRefreshThread) {
        this.refresher = textRefreshThread;
    }

    @Override
    public void run() {
                    refresher.owner.text = String.valueOf(refresher.textInput.getText());
                    refresher.preview.setText("" + refresher.owner.text);
                    refresher.preview.setTextColor(refresher.owner.textColor);
    }
}
