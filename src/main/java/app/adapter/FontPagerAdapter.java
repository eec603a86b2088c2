/*
 * Pages font samples in a ViewPager, with six buttons per page and each button drawn in one font
 * file loaded from the assets folder "fonts/". getCount derives the page count from
 * AppConstants.fontNames, and instantiateItem fills or hides the six buttons of a page from that
 * same array. The adapter itself handles every button click. A click reads the font index stored
 * in the button's tag and applies that typeface to the text view and edit text of the TextActivity
 * given as the listener, so the listener passed to the constructor must be that activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.TextActivity;
import app.config.AppConstants;

public class FontPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements View.OnClickListener {
    /**
     * Read on every click and cast to TextActivity; while it is null, clicks change nothing.
     */
    public FontSelectListener listener;
    public Context context;

    public FontPagerAdapter(Context con, FontSelectListener listener) {
        this.context = con;
        this.listener = listener;
    }

    // Six fonts per page, the last page may be partly filled
    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts: 13 fonts give 13 % 6 = 1, so 13 / 6 + 1 =
        // 3 pages; 12 fonts give exactly 2 pages; an empty array gives 0 pages.
        return AppConstants.fontNames.length % 6 == 0 ? AppConstants.fontNames.length / 6 : AppConstants.fontNames.length / 6 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressLint("WrongConstant")
    public Object instantiateItem(ViewGroup container, int position) {
        // The literal is the string value of Context.LAYOUT_INFLATER_SERVICE, so this is the usual
        // inflater service.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated without a parent; the page is attached to the container further down, once its
        // buttons are filled.
        final View view = inflater.inflate(R.layout.item_font_one_page, null, false);
        Button b[] = new Button[6];
        b[0] = view.findViewById(R.id.button_font_0);
        b[1] = view.findViewById(R.id.button_font_1);
        b[2] = view.findViewById(R.id.button_font_2);
        b[3] = view.findViewById(R.id.button_font_3);
        b[4] = view.findViewById(R.id.button_font_4);
        b[5] = view.findViewById(R.id.button_font_5);
        for (Button button :
                b) {
            button.setTextSize(15f);
        }
        // Index of the first font on this page, for example 12 on page 2.
        int i = position * 6;
        // Because the page count is rounded up from the font count, any valid page has its first
        // index in range, so the first slot is never hidden.
        if (i < AppConstants.fontNames.length) {
            // The tag holds the font index as an Integer, which onClick unboxes, so it must stay
            // an Integer.
            b[0].setTag(i);
            b[0].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i]));
            b[0].setText("PhotoCollage");
            b[0].setOnClickListener(this);
        }
        int i2 = i + 1;
        if (i2 < AppConstants.fontNames.length) {
            b[1].setTag(i2);
            b[1].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i2]));
            b[1].setText("PhotoCollage");
            b[1].setOnClickListener(this);
        } else {
            // For example, with 13 fonts, page 2 starts at index 12, so only the first button is
            // filled and the other five are gone.
            b[1].setVisibility(View.GONE);
        }
        i2 = i + 2;
        if (i2 < AppConstants.fontNames.length) {
            b[2].setTag(i2);
            b[2].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i2]));
            b[2].setText("PhotoCollage");
            b[2].setOnClickListener(this);
        } else {
            b[2].setVisibility(View.GONE);
        }
        i2 = i + 3;
        if (i2 < AppConstants.fontNames.length) {
            b[3].setTag(i2);
            b[3].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i2]));
            b[3].setText("PhotoCollage");
            b[3].setOnClickListener(this);
        } else {
            b[3].setVisibility(View.GONE);
        }
        i2 = i + 4;
        if (i2 < AppConstants.fontNames.length) {
            b[4].setTag(i2);
            b[4].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i2]));
            b[4].setText("PhotoCollage");
            b[4].setOnClickListener(this);
        } else {
            b[4].setVisibility(View.GONE);
        }
        // i now points at the sixth slot of the page.
        i += 5;
        if (i < AppConstants.fontNames.length) {
            b[5].setTag(i);
            b[5].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + AppConstants.fontNames[i]));
            b[5].setText("PhotoCollage");
            b[5].setOnClickListener(this);
        } else {
            b[5].setVisibility(View.GONE);
        }
        // The pager needs the page attached here, and the view itself is returned as the page key
        // that isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so removing it detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        FontSelectListener listener = this.listener;
        if (listener != null) {
            Object tag = v.getTag();
            TextActivity activity = (TextActivity) listener;
            Integer index = (Integer) tag;
            // The typeface is loaded again from assets by index rather than taken from the clicked
            // button.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + AppConstants.fontNames[index.intValue()]);
            activity.contentTextView.setTypeface(typeface);
            activity.contentEditText.setTypeface(typeface);
        }
    }

    /**
     * Declares no methods; a listener is only ever used through the cast to TextActivity in
     * onClick.
     */
    public interface FontSelectListener {
    }
}
