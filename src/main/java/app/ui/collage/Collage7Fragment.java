/*
 * Shows a four-column grid of collage layouts built for seven photos. When one is tapped, it opens
 * PhotoPickerActivity with that layout's details and closes the host activity. onCreateView
 * inflates the shared fragment_first layout. onViewCreated then finds the grid, fills a
 * PuzzleLayoutAdapter and installs the listener that builds the Intent.
 */
package app.ui.collage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

import app.adapter.PuzzleLayoutAdapter;

public class Collage7Fragment extends Fragment {

    public View rootView;

    public RecyclerView recyclerView;

    /**
     * The framework re-creates fragments through this constructor, so nothing can be passed in
     * here.
     */
    public Collage7Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set with setArguments, so the reads are
        // guarded.
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("someTitle");
            int someInt = args.getInt("someInt");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so the view is the inflated fragment_first and must
        // contain recycler_data.
        recyclerView = view.findViewById(R.id.recycler_data);

        GridLayoutManager layoutManager
                = new GridLayoutManager(getContext(), 4);

        recyclerView.setLayoutManager(layoutManager);
        PuzzleLayoutAdapter adapter = new PuzzleLayoutAdapter();
        recyclerView.setAdapter(adapter);
        // The 7 passed here is the same number sent later as the count extra, so the two should be
        // changed together.
        adapter.puzzleItems = app.image.util.ImageUtils.createFilterList(7);
        adapter.bitmaps = null;
        adapter.notifyDataSetChanged();

        adapter.listener = new PuzzleLayoutAdapter.PuzzleSelectionListener() {


            @Override
            public void onPuzzleItemSelected(com.xiaopo.flying.puzzle.PuzzleLayout item, int themeId, int pos) {
                // The picker gets the layout kind, its area count, the adapter's theme id and the
                // fixed count; pos is not forwarded.
                Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
                // Type 0 when the item is an com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout, otherwise 1.
                intent.putExtra("type",item instanceof com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout ? 0 : 1);
                intent.putExtra("piece_size",item.getAreaCount());
                intent.putExtra("theme_id",themeId);
                intent.putExtra("count",7);
                intent.putExtra("is_start",111);
                // Finishing the host right after starting the picker removes it from the back
                // stack, so Back from the picker does not come here.
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_first, container, false);
        return rootView;
    }
}
