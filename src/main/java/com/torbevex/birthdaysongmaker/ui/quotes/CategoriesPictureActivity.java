/*
 * Shows the picture categories in a two-column grid, fetched from the quotes backend with Volley
 * when the screen opens, with this activity handed to the response handler. Tapping a category
 * prepares the PicturesActivity intent with its id and name, then opens TestAdActivity first. The
 * prepared intent starts only when the ad screen answers with data. Back always leads to the
 * quotes category screen rather than the previous one.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import java.util.ArrayList;

import app.adapter.CategoryAdapter2;
import app.config.AppConstants;
import app.model.Category;
import app.quotes.listeners.CategoriesResponseHandler;
import app.quotes.listeners.NoOpErrorListener;

/**
 * The picture categories for a quote: a grid from the backend; a category opens its pictures
 * (PicturesActivity) through the ad screen.
 */
public class CategoriesPictureActivity extends AppCompatActivity implements CategoryAdapter2.CategoryListener {
    public ArrayList<Category> categories = new ArrayList<>();
    public ProgressBar progressBar;
    public RecyclerView categoryList;
    public CategoryAdapter2 adapter;
    /**
     * Holds the PicturesActivity intent between a tap and the ad screen's answer; a later tap
     * replaces it.
     */
    public Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_picture);
        progressBar = findViewById(R.id.progress_bar);
        categoryList = findViewById(R.id.rv_categories);
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets this same categories list object, which starts empty when the request
        // is sent.
        adapter = new CategoryAdapter2(this, categories, this);
        categoryList.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, AppConstants.quotesBaseUrl + "get_picture_category_list",
                new CategoriesResponseHandler(this), new NoOpErrorListener(this)));
    }

    @Override
    public void onCategorySelected(int position) {
        Category category = categories.get(position);
        pendingIntent = new Intent(this, PicturesActivity.class);
        pendingIntent.putExtra("id", category.id);
        pendingIntent.putExtra("cat", category.name);
        Intent intent = new Intent(this, TestAdActivity.class);
        intent.putExtra("where", "cate");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        // The extras tell the ad screen where it was opened from and that this is neither the
        // splash nor the exit path. Request code 1000 is matched in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer to 1000 that carries data opens the pictures, whatever its result code. An
        // answer without data leaves the user on this grid.
        if (requestCode == 1000 && data != null && pendingIntent != null) {
            startActivity(pendingIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and the back icon that calls it, always open CategoriesQuotesActivity with
        // which=quotes and close this screen, instead of returning to the screen before.
        Intent intent = new Intent(this, CategoriesQuotesActivity.class);
        intent.putExtra("which", "quotes");
        startActivity(intent);
        finish();
    }
}
