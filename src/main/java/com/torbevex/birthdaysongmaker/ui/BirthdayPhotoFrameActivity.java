/*
 * Shows one of three creation sections (photo frame, greeting card or cake) chosen by the "which"
 * intent extra, with a horizontal menu strip across the top and a fragment area below it. onCreate
 * reads that extra into frameType, fills the menu labels for that section and hands them to
 * MenuAdapter with this activity as its selection listener. It also places the first section's
 * SelectFrameFragment, unless the screen is being recreated. Each tap calls onItemSelected, which
 * maps the tapped position to a title and a new fragment for the same frameType, but only while a
 * network connection is available. Back, either the key or the toolbar arrow, always returns to
 * HomeActivity.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.MenuAdapter;
import app.config.AppConstants;
import app.ui.creation.MyCreationFragment;
import app.ui.creation.SelectFrameFragment;
import app.listener.ItemSelectListener;

import java.util.ArrayList;

public class BirthdayPhotoFrameActivity extends AppCompatActivity implements ItemSelectListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public MenuAdapter adapter;


    public String frameType;
    public TextView titleView;
    public ArrayList<String> items;
    /**
     * Static, so it holds the display width in pixels from the most recent onCreate of any
     * instance, shared across instances.
     */
    public static int screenWidth;
    public ImageView backButton;

    public BirthdayPhotoFrameActivity() {
        items = new ArrayList<>();
    }

    /**
     * Replaces whatever fragment is in fragment_container without adding a back stack entry, and
     * commit() runs the change asynchronously rather than at once.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.commit();
    }

    @Override
    public void onItemSelected(int index) {
        // The connection is checked before any index is read, so while offline a tap only shows
        // the toast and the current fragment and title stay as they are.
        if (AppConstants.isNetworkAvailable(this.getApplicationContext())) {
            Fragment fragment;
            // Positions match the order onCreate added the menu labels; for "On Cake", 0 is Name
            // On Cake, 1 is Photo On Cake and 2 is MyCreation. Any other position returns before
            // the title or fragment changes.
            if (this.frameType.equals("Photoframe")) {
                if (index == 0) {
                    this.titleView.setText("Birthday Photo Frame");
                    fragment = new SelectFrameFragment(this.frameType, "BirthdayPhotoFrame");
                } else {
                    if (index != 1) {
                        return;
                    }

                    this.titleView.setText("MyCreation");
                    fragment = new MyCreationFragment(this.frameType);
                }
            } else if (this.frameType.equals("Greeting Card")) {
                if (index == 0) {
                    this.titleView.setText("Birthday Greeting Card");
                    fragment = new SelectFrameFragment(this.frameType, "BirthdayGreetingCard");
                } else {
                    if (index != 1) {
                        return;
                    }

                    this.titleView.setText("MyCreation");
                    fragment = new MyCreationFragment(this.frameType);
                }
            } else {
                // A frameType outside the three known values returns here, so replaceFragment is
                // never reached with fragment unassigned.
                if (!this.frameType.equals("On Cake")) {
                    return;
                }

                if (index == 0) {
                    this.titleView.setText("Name On Cake");
                    fragment = new SelectFrameFragment(this.frameType, "NameOnCake");
                } else if (index == 1) {
                    this.titleView.setText("Photo On Cake");
                    fragment = new SelectFrameFragment(this.frameType, "PhotoOnCake");
                } else {
                    if (index != 2) {
                        return;
                    }

                    this.titleView.setText("MyCreation");
                    fragment = new MyCreationFragment(this.frameType);
                }
            }

            this.replaceFragment(fragment);
        } else {
            Toast.makeText(this.getApplicationContext(), "Start Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_birthday_photo_frame);

        // Back Button
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        Intent intent = this.getIntent();
        if (null != intent) {
            this.frameType = intent.getStringExtra("which");
        }

        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.titleView = this.findViewById(R.id.txt_name);
        // frameType must be non-null here, since equals is called on it. An unrecognised value
        // leaves the title unset and items empty.
        if (this.frameType.equals("Photoframe")) {
            this.titleView.setText("Birthday Photo Frame");
            this.items.add(this.frameType);
            this.items.add("MyCreation");

        } else if (this.frameType.equals("Greeting Card")) {
            this.titleView.setText("Birthday Greeting Card");
            this.items.add(this.frameType);
            this.items.add("MyCreation");

        } else if (this.frameType.equals("On Cake")) {
            this.titleView.setText("Name On Cake");
            this.items.add("Name On Cake");
            this.items.add("Photo On Cake");
            this.items.add("MyCreation");
        }

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BirthdayPhotoFrameActivity.screenWidth = metrics.widthPixels;

        this.adapter = new MenuAdapter(this.getApplicationContext(), this.items, this.frameType, this);
        this.recyclerView.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the menu scrolls sideways.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), 0, false));
        this.recyclerView.setHasFixedSize(true);

        Fragment fragment;
        if (this.frameType.equals("Photoframe")) {
            fragment = new SelectFrameFragment(this.frameType, "BirthdayPhotoFrame");
        } else if (this.frameType.equals("Greeting Card")) {
            fragment = new SelectFrameFragment(this.frameType, "BirthdayGreetingCard");
        } else {
            // An unknown frameType returns after the adapter is attached but before any fragment
            // is placed, which leaves the container empty.
            if (!this.frameType.equals("On Cake")) {
                return;
            }

            fragment = new SelectFrameFragment(this.frameType, "NameOnCake");
        }

        // A recreated screen keeps the fragment that the framework restored.
        if (savedInstanceState != null) {
            return;
        }
        this.replaceFragment(fragment);
    }

    /**
     * Starts HomeActivity and finishes this one, so back never pops fragments or returns to
     * whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
