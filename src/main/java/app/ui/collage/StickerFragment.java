/*
 * Shows the sticker strings handed to its constructor in a six-column grid through a
 * StickerAdapter3. The fragment registers itself as that adapter's pick listener.
 */
package app.ui.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.StickerAdapter3;

import java.util.List;

public class StickerFragment extends Fragment implements StickerAdapter3.StickerPickListener {

    /**
     * This declares no methods, so the stored callback is only held and never invoked here.
     */
    public interface StickerCallback{
    }
    public List<String> stickers;
    public RecyclerView recyclerView;
    public StickerCallback callback;
    /**
     * The list is handed to the adapter as given, so it has to be set before onViewCreated runs.
     */
    public StickerFragment(List<String> stickers, StickerCallback callback){
        this.stickers = stickers;
        this.callback = callback;
    }
    /**
     * This form leaves stickers and callback null, and that null list is what the adapter then
     * receives.
     */
    public StickerFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_sticker);
        GridLayoutManager layoutManager
                = new GridLayoutManager(getContext(), 6);

        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself is passed as the listener, which is why the class implements
        // StickerPickListener.
        StickerAdapter3 adapter = new StickerAdapter3(getContext(),stickers,StickerFragment.this);
        recyclerView.setAdapter(adapter);
    }
}
