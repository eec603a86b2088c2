/*
 * Hosts the wish-image screen for one category: a horizontal two-tab strip above a fragment
 * container. The category id arrives as the "id" extra and is passed to SelectFrameFragment. Tab
 * taps come back through onItemSelected, which swaps the fragment and title only while the network
 * is available. Back leaves by starting BirthdayWishesImageActivity afresh.
 */
package com.torbevex.birthdaysongmaker.ui.wishimage;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.MenuAdapter;
import app.config.AppConstants;
import app.listener.ItemSelectListener;
import app.ui.wishes.SelectFrameFragment;
import app.ui.wishes.WishImagesFragment;

import java.util.ArrayList;

public class CategoryWishImagesActivity extends AppCompatActivity implements ItemSelectListener, View.OnClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView titleText;
    public String categoryId;
    /**
     * Static, so every onCreate overwrites one shared value: the default display width in pixels.
     */
    public static int screenWidth;
    public MenuAdapter menuAdapter;
    /**
     * Order matters: index 0 and 1 here match the positions handled in onItemSelected.
     */
    public ArrayList<String> tabs = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_category_wish_images);

        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is missing, and is passed on unchanged to
            // SelectFrameFragment.
            categoryId = intent.getStringExtra("id");
        }

        titleText = (TextView) findViewById(R.id.txt_name);
        titleText.setText("Birthday Wish Images");
        tabs.add("Wish Images");
        tabs.add("MyCreation");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        menuAdapter = new
                MenuAdapter(getApplicationContext(), tabs, "Wish Images", this);

        recyclerView.setAdapter(menuAdapter);

        recyclerView.setLayoutManager(new
                        LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // Declares that adapter changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        // The first tab's fragment is shown on start without any network check, unlike later tab
        // switches. A recreated screen keeps the fragment that the framework restored.
        if (savedInstanceState != null) {
            return;
        }
        showFragment(new SelectFrameFragment("Wish Images", categoryId, "BirthdayWishImages"));
    }

    /**
     * replace removes whatever fragment the container holds; commit only schedules the change, and
     * committing after the state is saved throws IllegalStateException.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, (Fragment) fragment, null);
        transaction.commit();
    }


    @Override
    public void onItemSelected(int position) {
        Fragment fragment = null;
        // Offline, the toast is shown and both the current fragment and the title stay as they
        // are.
        if (AppConstants.isNetworkAvailable(getApplicationContext())) {
            if (position == 0) {
                titleText.setText("Birthday Wish Images");
                fragment = new SelectFrameFragment("Wish Images", categoryId, "BirthdayWishImages");

            } else if (position == 1) {
                titleText.setText("MyCreation");
                fragment = new WishImagesFragment("Wish Images");
            } else {
                // Positions beyond the two tabs change nothing.
                return;
            }
            showFragment(fragment);

        } else {
            Toast.makeText(getApplicationContext(), "Start Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back restarts the category list screen rather than returning to a previous instance, and
        // finishes this one.
        startActivity(new Intent(getApplicationContext(), BirthdayWishesImageActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

}
