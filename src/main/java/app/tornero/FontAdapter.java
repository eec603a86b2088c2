/*
 * Lists font names, drawing each name in its own typeface from the FontProvider. The row whose
 * name matches defaultFont is colored with the accent color and the others are black. A tap casts
 * the listener to EditActivity. If a text entity is selected, the tap sets that entity's font to
 * the name at the tapped position in the activity's fontProvider list, moves the highlight to that
 * font, redraws the entity and invalidates the motion view. If no text entity is selected, a tap
 * changes nothing.
 */
package app.tornero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.greetingcard.EditActivity;

import app.editor.text.font.FontProvider;
import app.editor.text.model.TextData;
import app.editor.text.view.entity.TextEntity;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public final FontProvider fontLoader;
    public Context context;
    public FontAdapter.FontListener listener;
    public View inflatedView;
    public List<String> fontNames;
    /**
     * Names the highlighted row. The match ignores case, so a list entry "helvetica" would also be
     * highlighted.
     */
    public String defaultFont = "Helvetica";

    public FontAdapter(Context context, FontAdapter.FontListener fontListener, List<String> fontNames, FontProvider fontLoader) {
        this.context = context;
        this.listener = fontListener;
        this.fontLoader = fontLoader;
        this.fontNames = fontNames;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        return new FontHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int i) {
        String fontName = this.fontNames.get(i);
        // Each bind asks the provider for the typeface again by name.
        holder.nameView.setTypeface(this.fontLoader.getTypeface(fontName));
        holder.nameView.setText(fontName);
        if (fontName.equalsIgnoreCase(defaultFont)) {
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_black));
        }
    }

    @Override
    public int getItemCount() {
        return this.fontNames.size();
    }

    public interface FontListener {
    }

    public class FontHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FontHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        EditActivity editActivity = ((EditActivity) listener);

                        // Indexes the activity's provider list, not this adapter's fontNames, so
                        // both lists must hold the same fonts in the same order.
                        List<String> fontNames = editActivity.fontProvider.fontNames;
                        TextEntity textEntity = editActivity.getSelectedTextEntity();
                        if (textEntity != null) {
                            TextData textData = (TextData) textEntity.data;
                            textData.style.fontName = (String) fontNames.get(pos);
                            FontAdapter fontAdapter = editActivity.fontAdapter;
                            // The full rebind that follows recolors both the previously
                            // highlighted row and the newly chosen one.
                            fontAdapter.defaultFont = textData.style.fontName.trim();
                            fontAdapter.notifyDataSetChanged();
                            // The entity is refreshed with its current bounds and the motion view
                            // is invalidated, so the new font appears on the canvas.
                            textEntity.refresh(true, textEntity.bounds, true);
                            editActivity.motionView.invalidate();
                        }
                    }
                }
            });
        }
    }
}
