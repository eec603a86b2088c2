/*
 * Shows a list of sticker path strings in a six-column grid. The list and a StickerListener come
 * in through the constructor. onCreateView inflates the layout, and onViewCreated wires the grid,
 * passing this fragment to StickerAdapter as its callback.
 */
package app.ui.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.StickerAdapter;

import java.util.List;

public class StickerFragment extends Fragment implements StickerAdapter.StickerListener {

    public RecyclerView recyclerView;
    public List<String> stickers;
    public StickerListener listener;

    /**
     * The list reference is kept as given and later handed to the adapter.
     */
    public StickerFragment(List<String> stickers,StickerListener listener) {
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Done here because the view returned by onCreateView is first available in this callback.
        recyclerView = view.findViewById(R.id.rv_sticker);
        // Six sticker cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        StickerAdapter adapter = new StickerAdapter(getContext(), stickers, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A host implements this to receive the path of a chosen sticker.
     */
    public interface StickerListener {
        void onStickerSelected(String pathToSticker);
    }
}
