/*
 * Builds a home menu from parallel title and icon arrays: a horizontal row of four entries and a
 * two-column grid of eight. Each list goes to an adapter that also receives this fragment as its
 * listener. A chosen category goes through openCategory, which starts TestAdActivity for a result
 * with the category name under "where". When that activity returns with request code 1000,
 * onActivityResult reads "where" back, opens the matching screen and then finishes the host
 * activity. The two RecyclerView fields are static, so every instance shares them and the most
 * recent onCreateView decides what they hold.
 */
package com.torbevex.birthdaysongmaker.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.CreateSongActivity;
import com.torbevex.birthdaysongmaker.ui.SongListActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.agecalculator.AgeCalculate;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.GreetingHomeActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesQuotesActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameHomeActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

import app.adapter.HomeGridAdapter;
import app.adapter.HomeMenuAdapter;
import app.listener.LoadMarker;
import app.listener.RefreshMarker;
import app.model.CountedLabel;
import app.model.LabeledCount;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements RefreshMarker, LoadMarker {
    /**
     * Static, so each new onCreateView replaces the views held here for every instance of the
     * fragment.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView verticalRecyclerView;

    public long lastClickTime = 0;


    /**
     * Paired by index with firstRowIcons; the loop in onCreateView reads both arrays up to this
     * array's length, so the icon array must have at least as many entries.
     */
    public String firstRowTitles[] = {
            "Birthday Song \nWith Name",
            "Collage Maker",
            "Age Calculator",
            "All Birthday Song"
    };

    public Integer firstRowIcons[] = {
            R.drawable.btn_create_song,
            R.drawable.btn_collage_maker,
            R.drawable.btn_age_calculator,
            R.drawable.btn_all_song
    };

    /**
     * Eight titles paired by index with secondRowIcons; an embedded newline splits a title over
     * two lines.
     */
    public String secondRowTitles[] = {
            "Tree Frame\nMaker",
            "Greeting card\nMaker",
            "Name & Photo\nOn Cake",
            "Birthday\nGreeting Card",
            "Birthday\nPhotoframe",
            "Birthday\nVideo Maker",
            "Birthday\nWishes Images",
            "Birthday\nQuotes"
    };

    public Integer secondRowIcons[] = {

            R.drawable.btn_treeframe,
            R.drawable.btn_greeting_maker,
            R.drawable.btn_name_cake,
            R.drawable.btn_greeting_card,
            R.drawable.btn_photoframe,
            R.drawable.btn_video_maker,
            R.drawable.btn_wishes_images,
            R.drawable.btn_quotes
    };

    public Context context;

    /**
     * Routes a category through TestAdActivity rather than opening it directly; the flags mark
     * this as neither the splash nor the exit path, and request code 1000 is what onActivityResult
     * matches on.
     */
    public final void openCategory(String where) {
        Intent i = new Intent(getActivity(), TestAdActivity.class);
        i.putExtra("where", where);
        i.putExtra("issplash", false);
        i.putExtra("isexit", false);
        startActivityForResult(i, 1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results for request code 1000 that carry data are handled; resultCode is not
        // checked, so the returned "where" alone picks the screen.
        if (requestCode == 1000 && data != null) {
            String where = data.getStringExtra("where");
            // Three labels open the same BirthdayPhotoFrameActivity and differ only in the "which"
            // extra; for example "On Cake" starts it with which set to "On Cake".
            if (where.equals("Greeting Card")) {
                Intent intent = new Intent(getActivity(), BirthdayPhotoFrameActivity.class);
                intent.putExtra("which", "Greeting Card");
                getActivity().startActivity(intent);
            } else if (where.equals("On Cake")) {
                Intent intent = new Intent(getActivity(), BirthdayPhotoFrameActivity.class);
                intent.putExtra("which", "On Cake");
                getActivity().startActivity(intent);

            } else if (where.equals("Photoframe")) {
                Intent intent = new Intent(getActivity(), BirthdayPhotoFrameActivity.class);
                intent.putExtra("which", "Photoframe");
                getActivity().startActivity(intent);

            } else if (where.equals("wishesimage")) {
                Intent intent = new Intent(getActivity(), BirthdayWishesImageActivity.class);
                intent.putExtra("which", "wishesimage");
                getActivity().startActivity(intent);

            } else if (where.equals("quotes")) {
                Intent intent = new Intent(getActivity(), CategoriesQuotesActivity.class);
                intent.putExtra("which", "quotes");
                getActivity().startActivity(intent);

            } else if (where.equals("CreateSong")) {
                getActivity().startActivity(new Intent(getActivity(), CreateSongActivity.class));
            } else if (where.equals("SongList")) {
                Intent songList = new Intent(getActivity(), SongListActivity.class);
                songList.putExtra("id", "0");
                getActivity().startActivity(songList);
            } else if (where.equals("OwnVoice")) {
                return;
            } else if (where.equals("AgeCalculator")) {
                getActivity().startActivity(new Intent(getActivity(), AgeCalculate.class));
            } else if (where.equals("Collage")) {
                getActivity().startActivity(new Intent(getActivity(), CollageDataShowActivity.class));

            } else if (where.equals("Treeframe")) {
                getActivity().startActivity(new Intent(getActivity(), TreeFrameHomeActivity.class));

            } else if (where.equals("Greeting")) {
                getActivity().startActivity(new Intent(getActivity(), GreetingHomeActivity.class));

            } else {
                return;
            }


            // Reached only after a screen was started, so the home activity is closed behind it.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHorizontalScrollBarEnabled(false);

        verticalRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_vertical);
        verticalRecyclerView.setHasFixedSize(true);
        // Two columns, so the eight entries of the second row lay out as four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        verticalRecyclerView.setLayoutManager(layoutManager);


        // Builds one LabeledCount per first-row title, with the icon at the same index.
        ArrayList<LabeledCount> arrayList = new ArrayList<>();

        for (int i = 0; i < firstRowTitles.length; i++) {
            String rowTitle = firstRowTitles[i];
            int rowIcons = firstRowIcons[i];
            arrayList.add(new LabeledCount(rowTitle, rowIcons));
        }


        // The adapter gets this fragment as its listener alongside the items.
        RecyclerView.Adapter adapter = new HomeMenuAdapter(getContext(), arrayList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // The grid uses CountedLabel items built the same way from the second-row arrays.
        ArrayList<CountedLabel> arrayList1 = new ArrayList<>();

        for (int i = 0; i < secondRowTitles.length; i++) {
            String rowTitle = secondRowTitles[i];
            int rowIcons = secondRowIcons[i];
            arrayList1.add(new CountedLabel(rowTitle, rowIcons));
        }


        RecyclerView.Adapter adapter1 = new HomeGridAdapter(getContext(), arrayList1, this);
        verticalRecyclerView.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the VM may ignore the request.
        System.gc();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context in the public field.
        this.context = context;
    }

}
