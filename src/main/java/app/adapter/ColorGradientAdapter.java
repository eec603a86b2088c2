/*
 * Lists color swatches for a background picker: flat colors from an int array, or two-color linear
 * gradients from ColorItem entries, as chosen by useSolidColors. Tapping a swatch sets the same
 * color or gradient as the background of the hosting TempActivity's puzzleView. The colors for
 * that come from the activity's own arrays at the tapped position. The listener passed in serves
 * here only as the reference to that activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import app.item.ColorItem;

import java.util.ArrayList;

public class ColorGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ColorSelectionListener listener;
    public ArrayList<ColorItem> gradients;
    /**
     * Read instead of gradients only when useSolidColors is true.
     */
    public int[] solidColors;
    public boolean useSolidColors = false;
    public Context context;
    /**
     * Holds only the most recently inflated row.
     */
    public View itemView;

    public ColorGradientAdapter(Context context, ArrayList<ColorItem> gradients, int[] solidColors,
                                ColorSelectionListener listener, boolean useSolidColors) {
        this.gradients = gradients;
        this.solidColors = solidColors;
        this.listener = listener;
        this.context = context;
        this.useSolidColors = useSolidColors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_text_view,
                parent, false);
        return new ColorViewHolder(itemView);
    }

    /**
     * Solid mode fills the view's background. Gradient mode builds a fresh rounded rectangle
     * drawable on each bind, running from startColor to endColor, and sets it as the image.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        if (useSolidColors) {
            viewHolder.colorImageView.setBackgroundColor(solidColors[position]);
        } else {
            GradientDrawable gd = new GradientDrawable();
                gd.setColors(new int[]{gradients.get(position).startColor, gradients.get(position).endColor});
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(10.0f);
            viewHolder.colorImageView.setImageDrawable(gd);
        }
    }

    @Override
    public int getItemCount() {
        // Whenever gradients is non-null its size is the count, even in solid mode;
        // solidColors.length is used only when gradients is null.
        return (gradients != null) ? gradients.size() : solidColors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder  {
        public ImageView colorImageView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImageView = (ImageView) itemView.findViewById(R.id.img_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition gives the row's index at tap time. That index must
                        // match the same entry in the activity's colorPalette or gradientColors as
                        // in this adapter's data.
                        int position = getAdapterPosition();
                        // The listener is the hosting TempActivity.
                        TempActivity activity = (TempActivity) listener;
                        if (useSolidColors) {
                            activity.puzzleView.setBackgroundColor(activity.colorPalette[position]);
                        } else {
                            // The drawable uses the swatch's own settings, so the new background
                            // looks like the tapped swatch.
                            GradientDrawable gd = new GradientDrawable();
                            gd.setColors(new int[]{((ColorItem) activity.gradientColors.get(position)).startColor,
                                    ((ColorItem) activity.gradientColors.get(position)).endColor});
                            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                            gd.setShape(GradientDrawable.RECTANGLE);
                            gd.setCornerRadius(10.0f);
                            activity.puzzleView.setBackground(gd);
                        }
                    }
                }
            });
        }
    }

    public interface ColorSelectionListener {
    }
}
