/*
 * Lists color swatches for the text editor and marks one of them as selected with a check icon.
 * Each tap goes straight to the hosting EditActivity, which the code gets by casting the listener.
 * The tap recolors the selected text entity with the hex at that position in the activity's
 * colorHexes list, redraws the entity, and then asks the activity's colorAdapter to move the
 * highlight by matching that color. The highlight is kept in selectedPosition and applied on every
 * bind, so the screen changes only through the full rebind in selectColor.
 */
package app.tornero;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.greetingcard.EditActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.editor.text.model.TextData;
import app.editor.text.view.entity.TextEntity;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    public Context context;
    public List<Integer> colors;
    public List<String> colorHexes;
    /**
     * Starts at index 5, so the sixth swatch shows as selected before any call to selectColor.
     */
    public int selectedPosition = 5;
    public ColorAdapter.ColorSelectionListener listener;
    public View inflatedView;

    public ColorAdapter(Context context, ColorSelectionListener listener, List<Integer> list) {
        this.context = context;
        this.listener = listener;
        this.colors = list;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_colorfilter, parent, false);
        return new ColorHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int i) {
        // Each integer in colors is used as a drawable resource id, not as a color value.
        holder.colorCircle.setImageResource(this.colors.get(i));
        holder.selectedIcon.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    /**
     * Compares the color with every parsed hex in order. The last matching index wins, and if
     * nothing matches the previous selection stays. For example, if hex 3 parses to the given
     * color, selectedPosition becomes 3 and the rebind shows the icon on the fourth row only.
     */
    public void selectColor(int color) {
        for (int i = 0; i < this.colorHexes.size(); i++) {
            if (color == Color.parseColor(this.colorHexes.get(i))) {
                this.selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    public interface ColorSelectionListener {
    }

    public class ColorHolder extends RecyclerView.ViewHolder {

        public CircleImageView colorCircle;
        public ImageView selectedIcon;

        public ColorHolder(View view) {
            super(view);
            this.colorCircle = (CircleImageView) view.findViewById(R.id.cv_color);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_select);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // A row that is being removed, or is not yet laid out, has no position,
                        // and using it would index out of range.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        EditActivity editActivity = ((EditActivity) listener);
                        TextEntity textEntity = editActivity.getSelectedTextEntity();
                        if (textEntity != null) {
                            TextData textData = (TextData) textEntity.data;
                            int color = textData.style.color;
                            // The hex comes from the activity's list, which must line up row for
                            // row with the swatches shown here.
                            textData.style.color = Color.parseColor(editActivity.colorHexes.get(pos));
                            textEntity.refresh(true, textEntity.bounds, true);
                            editActivity.motionView.invalidate();
                        }
                        // This runs even when no text entity is selected, so the highlight still
                        // follows the tap.
                        editActivity.colorAdapter.selectColor(Color.parseColor(editActivity.colorHexes.get(pos)));
                    }
                }
            });
        }
    }
}
