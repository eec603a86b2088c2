/*
 * Starts a FrameDownloadTask on the PhotoFrameAdapter for the clicked frame. It passes the view,
 * the position, and that frame's label and code, read from the adapter's frames list at click
 * time.
 */
package app.adapter;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final PhotoFrameAdapter adapter;
    public final int position;

    public DownloadClickListener(PhotoFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.new FrameDownloadTask(v,
                                      this.position,
                                      this.adapter.frames.get(this.position).label,
                                      this.adapter.frames.get(this.position).code).execute(new Void[0]);
    }
}
