/*
 * Loads the tapped frame as a bitmap into FrameCollageActivity's frameTarget when the device
 * reports a connection, and otherwise shows the require_network toast. The frame is read from
 * adapter.frames by the position captured at bind time, and a GlideRequestListener built with the
 * activity is attached to the request.
 */
package app.adapter;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameCollageActivity;

import app.model.UrlHolder;
import app.ui.listeners.glide.GlideRequestListener;


public class ImageDownloadClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;

    public ImageDownloadClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FrameAdapter.FrameSelectListener listener = adapter.listener;
        // Without a listener nothing happens; with one, it must be a FrameCollageActivity or the
        // cast throws.
        if (listener != null) {
            UrlHolder frame = adapter.frames.get(position);
            FrameCollageActivity activity = (FrameCollageActivity) listener;
            boolean connected;
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) activity.getSystemService("connectivity");
                // Index 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; only these two
                // network types are consulted.
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                connected = true;
                // Mobile is checked first, and Wi-Fi only when mobile is missing or not connected;
                // being online counts only if one of them is in the CONNECTED state.
                if (mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED) {
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
                    if (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED) {
                        connected = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                connected = false;
            }
            if (connected) {
                com.bumptech.glide.Glide.with(activity).asBitmap().load(frame.url)
                        .listener(new GlideRequestListener(activity)).into(activity.frameTarget);
            } else {
                Toast.makeText(activity, activity.getString(R.string.require_network), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
