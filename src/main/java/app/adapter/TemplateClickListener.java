/*
 * Swaps the tree-frame layout when a template is tapped. It clears the activity's image container,
 * inflates the layout at the tapped position, then rebinds the user's images into it. How it binds
 * depends on how many image URIs the activity holds, from one to nine. With one image, the click,
 * long-click and drag handlers are attached here; other counts call the activity's own bind
 * method.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.touch.ToolMarker;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity;
import com.torbevex.birthdaysongmaker.view.TouchImageView;
import app.util.ImageLoadHelper;

public class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public TemplateClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ToolMarker toolMarker = this.adapter.activity;
        if (toolMarker != null) {
            TreeFrameActivity activity = (TreeFrameActivity) toolMarker;
            // Old views are removed first so only the newly inflated template stays in the
            // container.
            activity.imageContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            activity.imageContainer.addView(
                    inflater.inflate(activity.layoutIds[position], null));
            // The new layout must hold the view ids the chosen bind step looks up. A count of zero
            // or above nine matches no case and leaves the new layout without images.
            switch (activity.imageUris.size()) {
                case 1:
                    activity.image1View = (TouchImageView) activity.findViewById(R.id.iv_Image);
                    activity.image1View.setImageBitmap(activity.imageBitmaps.get(0));
                    ImageLoadHelper.setTreeFrameClickListener(activity, null, activity.image1View);
                    ImageLoadHelper.setTreeFrameLongClickListener(activity, null, activity.image1View);
                    ImageLoadHelper.setTreeFrameDragListener(activity, null, activity.image1View);
                    break;
                case 2:
                    // Two images is the only case that also passes the template position.
                    activity.setupImagesForMode(position);
                    break;
                case 3:
                    activity.bindThreeImages();
                    break;
                case 4:
                    activity.bindFourImages();
                    break;
                case 5:
                    activity.bindFiveImages();
                    break;
                case 6:
                    activity.bindSixImages();
                    break;
                case 7:
                    activity.bindSevenImages();
                    break;
                case 8:
                    activity.bindEightImages();
                    break;
                case 9:
                    activity.bindNineImages();
                    break;
            }
        }
    }
}
