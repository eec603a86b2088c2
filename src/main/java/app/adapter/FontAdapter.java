/*
 * Lists font files from the assets fonts folder, drawing each row as the text "ABC" in that
 * typeface. Each getView call inflates a new row and loads the typeface again from assets. getItem
 * returns null, so an item is known only by its position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.R;
import app.util.ImageLoadHelper;

public class FontAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public String[] fontNames;
    /**
     * Typeface most recently loaded by getView; each call overwrites it.
     */
    public Typeface typeface;
    public Context context;

    public FontAdapter(Context context, String[] appList) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.fontNames = appList;
    }

    @Override
    public int getCount() {
        return this.fontNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in row view is not reused; a new row is inflated on every call.
        View inflate = this.inflater.inflate(R.layout.text_item_adapter, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText("ABC");
        // The path is built from "fonts/" and the array entry at i, and the typeface is loaded
        // from the app's assets.
        Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(),
                                                            ImageLoadHelper.createStringBuilder1("fonts/")
                                                                           .append(this.fontNames[i])
                                                                           .toString());
        this.typeface = createFromAsset;
        textView.setTypeface(createFromAsset);
        return inflate;
    }
}
