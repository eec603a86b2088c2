/*
 * Shows the items list in a four-column vertical grid through a StickerStoreAdapter, with the
 * fragment as that adapter's listener.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.StickerStoreAdapter;
import app.model.StickerItem;

import java.util.List;

public class TabFragment extends Fragment implements StickerStoreAdapter.StickerStoreListener {
    public RecyclerView recyclerView;
    /**
     * This must be assigned before onCreateView, because the adapter gets the reference then;
     * reassigning the field later does not change what the adapter holds.
     */
    public List<StickerItem> items;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the JVM for a collection; it does not force one.
        System.gc();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, !true);

        recyclerView.setLayoutManager(layoutManager);

        StickerStoreAdapter adapter = new StickerStoreAdapter(getContext(),TabFragment.this,items);

        recyclerView.setAdapter(adapter);

        return view;
    }



}
