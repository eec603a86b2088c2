/*
 * Lets the user type a caption, style it with size, palette colour, opacity and shadow controls,
 * then turn it into a PNG file whose path goes back to the caller. Every seek bar reports to
 * onProgressChanged, which switches on the bar's view id and applies each style to both
 * contentEditText and contentTextView; the two "temp" bars only pass their value on to the main
 * colour bars. A segmented control picks which menu panel is shown and whether the keyboard is up.
 * Done draws contentTextView into a bitmap, writes it under external storage and returns its path
 * under "key_text" with RESULT_OK; back finishes with no result.
 */
package com.torbevex.birthdaysongmaker.ui.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.utils.SegmentedView;

import app.adapter.FontPagerAdapter;
import app.config.AppConstants;
import app.collage.editor.ui.listeners.ContentTextWatcher;
import app.image.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

import me.relex.circleindicator.CircleIndicator;

public class TextActivity extends AppCompatActivity implements FontPagerAdapter.FontSelectListener, View.OnClickListener, SegmentedView.OnSelectListener, SeekBar.OnSeekBarChangeListener {
    public SeekBar colorSeekBar;
    public SeekBar colorTempSeekBar;
    public SeekBar shadowColorTempSeekBar;
    /**
     * Palette colour last picked on colorSeekBar, starting as white; the opacity bar builds its
     * alpha colour from the RGB of this value rather than from the colour currently shown.
     */
    public int textColor = Color.WHITE;
    public TextView contentTextView;
    public View colorMenuView;
    public View menuFontView;
    public ImageButton fontStyleButton;
    public ImageButton colorButton;
    public String imagePath;
    public EditText contentEditText;
    public SeekBar colorOpacitySeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar shadowColorSeekBar;
    public SeekBar shadowOffsetSeekBar;
    public SegmentedView segmentedView;
    public View menuShadowView;
    public ImageButton keyboardButton;
    public ImageButton shadowButton;
    public ViewPager fontViewPager;
    /**
     * Starts at 0 (the int default) and changes only when the shadow colour bar moves, so any
     * shadow drawn before then uses colour 0.
     */
    public int shadowColor;
    public CircleIndicator indicator;
    public FrameLayout backButtonLayout;
    public FrameLayout doneButtonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_text);
        colorButton = findViewById(R.id.ivColor);
        fontStyleButton = findViewById(R.id.ivFontStyle);
        keyboardButton = findViewById(R.id.ivKeyboard);
        shadowButton = findViewById(R.id.ivShadow);
        colorMenuView = findViewById(R.id.text_menu_color_view);
        menuFontView = findViewById(R.id.text_menu_font_view);
        sizeSeekBar = findViewById(R.id.text_seek_bar_size);
        colorTempSeekBar = findViewById(R.id.text_seek_bar_color_temp);
        colorOpacitySeekBar = findViewById(R.id.text_seek_bar_color_opacity);
        shadowColorSeekBar = findViewById(R.id.text_seek_bar_shadow_color);
        shadowOffsetSeekBar = findViewById(R.id.text_seek_bar_shadow_offset);
        shadowColorTempSeekBar = findViewById(R.id.text_seek_bar_shadow_color_temp);
        colorSeekBar = findViewById(R.id.text_seek_bar_color);
        segmentedView = findViewById(R.id.segmentViewText);
        menuShadowView = findViewById(R.id.text_menu_shadow_view);
        contentEditText = findViewById(R.id.edt_content);
        fontViewPager = findViewById(R.id.text_font_view_pager);
        contentTextView = findViewById(R.id.txt_content);
        indicator = findViewById(R.id.circleIndicator);
        backButtonLayout = (FrameLayout) findViewById(R.id.ivBackText);
        doneButtonLayout = (FrameLayout) findViewById(R.id.ivDone);
        backButtonLayout.setOnClickListener(this);
        doneButtonLayout.setOnClickListener(this);
        contentEditText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        segmentedView.setSegmentedViewOnSelect(this);
        fontViewPager.setAdapter(new FontPagerAdapter(this, this));
        indicator.setViewPager(fontViewPager);
        // Listeners are attached before the setProgress calls below, so those starting values go
        // through onProgressChanged and are applied to the text at once.
        colorSeekBar.setOnSeekBarChangeListener(this);
        colorTempSeekBar.setOnSeekBarChangeListener(this);
        colorOpacitySeekBar.setOnSeekBarChangeListener(this);
        shadowColorSeekBar.setOnSeekBarChangeListener(this);
        shadowColorTempSeekBar.setOnSeekBarChangeListener(this);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        colorSeekBar.setMax(AppConstants.colorPalette.length - 1);
        // The swatch for index 0 matches the bar's starting progress of 0, which lines up with
        // textColor's starting white only if palette entry 0 is white.
        colorSeekBar.setThumb(AppConstants.createColorSwatch(getResources(), 0));
        colorTempSeekBar.setMax(AppConstants.colorPalette.length - 1);
        colorTempSeekBar.setThumb(getResources().getDrawable(R.drawable.empty_bg));
        shadowColorSeekBar.setMax(AppConstants.colorPalette.length - 1);
        shadowColorSeekBar.setThumb(AppConstants.createColorSwatch(getResources(), 0));
        shadowColorTempSeekBar.setMax(AppConstants.colorPalette.length - 1);
        shadowColorTempSeekBar.setThumb(getResources().getDrawable(R.drawable.empty_bg));
        // Starting opacity 100 gives alpha 200 in onProgressChanged, but that branch is skipped
        // while the edit text is still empty.
        colorOpacitySeekBar.setProgress(100);
        // Starting value 50 gives a shadow radius of 12.5 in onProgressChanged, drawn in colour 0
        // because no shadow colour has been picked yet.
        shadowOffsetSeekBar.setProgress(50);
        sizeSeekBar.setProgress(30);
        contentEditText.setTextColor(Color.WHITE);
        contentTextView.setTextColor(Color.WHITE);
    }

    @Override
    public void onStart() {
        super.onStart();
        InputMethodManager imgr = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * getCurrentFocus is checked because the window token it supplies is what
     * hideSoftInputFromWindow needs; with nothing focused the keyboard is left as it is.
     */
    public final void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //noinspection ConstantConditions
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // This only asks the runtime to collect garbage; it does not force it.
        System.gc();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {

            case R.id.text_seek_bar_size:
                // Progress 0 is replaced by the starting size of 30, so the text size is never set
                // to 0. The value is passed to setTextSize(float), which reads it as sp.
                if (progress == 0) {
                    progress = 30;
                }

                contentEditText.setTextSize(progress);
                contentTextView.setTextSize(progress);
                break;

            case R.id.text_seek_bar_color_temp:
                // Moving this bar to 5, for example, sets colorSeekBar to 5, whose own callback
                // then runs the colour branch below and sets textColor to colorPalette[5]. The
                // check skips the call when the two bars already agree.
                if (colorSeekBar.getProgress() != progress) {
                    colorSeekBar.setProgress(progress);
                }
                break;

            case R.id.text_seek_bar_color:
                colorSeekBar.setThumb(AppConstants.createColorSwatch(getResources(), progress));
                // Setting textColor directly throws away any alpha the opacity bar applied, so the
                // text is drawn with the palette colour's own alpha until the opacity bar moves
                // again.
                textColor = AppConstants.colorPalette[progress];
                contentEditText.setTextColor(textColor);
                contentTextView.setTextColor(textColor);
                break;

            case R.id.text_seek_bar_color_opacity:
                String ss = contentEditText.getText().toString();
                if (!TextUtils.isEmpty(ss)) {
                    // Alpha is applied to the chosen palette color without changing it
                    int argb = Color.argb(progress * 2, Color.red(textColor), Color.green(textColor),
                            Color.blue(textColor));
                    contentEditText.setTextColor(argb);
                    contentTextView.setTextColor(argb);
                }
                break;

            case R.id.text_seek_bar_shadow_color:
                shadowColorSeekBar.setThumb(AppConstants.createColorSwatch(getResources(), progress));
                // The new colour is only stored here; it reaches the text when the shadow offset
                // bar next changes, because only that branch calls setShadowLayer.
                shadowColor = AppConstants.colorPalette[progress];
                break;

            case R.id.text_seek_bar_shadow_color_temp:
                if (shadowColorSeekBar.getProgress() != progress) {
                    shadowColorSeekBar.setProgress(progress);
                }
                break;

            case R.id.text_seek_bar_shadow_offset:
                // Despite the bar's name, its value sets the blur radius, so 50 gives 12.5. The
                // offset itself is fixed at -6, -6, which places the shadow up and to the left.
                float shadowRadius = progress / 4.0f;
                contentEditText.setShadowLayer(shadowRadius, -6, -6, shadowColor);
                contentTextView.setShadowLayer(shadowRadius, -6, -6, shadowColor);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDone:
                hideKeyboard();
                // The empty check and the saved image both use contentTextView, not the edit
                // field, so they depend on what that preview view shows.
                String contentTxt = contentTextView.getText().toString().trim();
                if (TextUtils.isEmpty(contentTxt)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_text_failed), Toast.LENGTH_SHORT).show();
                } else {

                    //Render the text view into a bitmap
                    Bitmap bmp = Bitmap.createBitmap(contentTextView.getWidth(), contentTextView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    contentTextView.draw(canvas);

                    // The returned bitmap replaces bmp and is the one written to the file.
                    bmp = ImageUtils.trimTransparent(bmp);

                    String localPath = Environment.getExternalStorageDirectory().toString();

                    // mkdirs returns false when the folder is already there; that result is not
                    // checked, and a failed write shows up later as an exception from the output
                    // stream.
                    File mypath = new File(localPath + "/MY_TEXT/");
                    mypath.mkdirs();

                    long date = System.currentTimeMillis();
                    // The name comes from the current time in milliseconds, so two saves a
                    // millisecond apart or more get different files; the exists check below
                    // deletes a same-named file first.
                    String name = "TEXT_" + date + ".png";
                    File finalFile = new File(mypath, name);

                    if (finalFile.exists()) {
                        finalFile.delete();
                    }

                    try {
                        FileOutputStream out = new FileOutputStream(finalFile);
                        // The quality value of 90 has no effect, because PNG is lossless.
                        bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();

                        // imagePath is set only after the stream has been flushed and closed
                        // without an exception.
                        imagePath = finalFile.getPath();

                    } catch (Exception e) {
                        // On a failed write the exception message is shown as a toast, and the
                        // result below is sent only if imagePath is not null.
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    if (imagePath != null) {
                        Intent result = new Intent();
                        result.putExtra("key_text", imagePath);
                        // The caller reads the saved file's path from the "key_text" extra.
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
                break;
            case R.id.ivBackText:
                hideKeyboard();
                finish();
                break;
        }
    }

    /** The segments are keyboard, fonts, colours and shadow: each shows its own panel. */
    @Override
    public void onSelect(int index) {
        // Each panel is visible only at its own index, so index 0 hides all three and leaves just
        // the edit field and keyboard.
        menuFontView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        colorMenuView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        menuShadowView.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        android.view.inputmethod.InputMethodManager keyboard =
                (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Index 0 focuses the edit field before asking for the keyboard, since showSoftInput works
        // on the view that has focus; any other index hides the keyboard.
        if (index == 0) {
            contentEditText.requestFocus();
            keyboard.showSoftInput(contentEditText, 0);
        } else {
            hideKeyboard();
        }
    }
}
