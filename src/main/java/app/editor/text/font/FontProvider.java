package app.editor.text.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The fonts shipped in assets/fonts, by name, each loaded once. */
public class FontProvider {
    public final List<String> fontNames = new ArrayList<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private final AssetManager assets;

    public FontProvider(AssetManager assets, String[] names) {
        this.assets = assets;
        for (String name : names) {
            fontNames.add(name);
        }
    }

    /** The font of that name, or the default one when there is no such font file. */
    public Typeface getTypeface(String name) {
        // A null name means no font was chosen. It is answered with the default and not cached.
        if (name == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            try {
                // The name is used as a file name under fonts/, so it must include any extension.
                typeface = Typeface.createFromAsset(assets, "fonts/" + name);
            } catch (RuntimeException e) {
                // A missing or unreadable file falls back to the default. The fallback is cached
                // too, so the file is not tried again.
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
