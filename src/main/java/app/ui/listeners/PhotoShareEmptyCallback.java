package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.PhotoShareNewActivity;

import f.i.b.b.a.r_2;

/**
 * Callback whose constructor argument is not kept and whose event does nothing.
 */
public class PhotoShareEmptyCallback extends r_2.a {
    public PhotoShareEmptyCallback(PhotoShareNewActivity photoShareNewActivity) {
    }

    @Override
    public void a() {
    }
}
