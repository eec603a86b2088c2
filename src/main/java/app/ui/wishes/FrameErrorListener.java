/*
 * Volley error callback for the first frame-list request that SelectFrameFragment makes; its body
 * leaves the fragment untouched.
 */
package app.ui.wishes;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FrameErrorListener implements Response.ErrorListener {
    public FrameErrorListener(SelectFrameFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
