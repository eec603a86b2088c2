/*
 * Shows quote categories fetched from the server in a circular recycler view. onCreateView builds
 * the empty list and adapter, shows the spinner and posts a Volley request. Its two listeners fill
 * categories, refresh the adapter and swap the spinner for the list. The request is sent only when
 * the network is reported available and the storage write permission is granted.
 * launchPendingIntent starts a stored intent and then finishes the host activity.
 */
package app.ui.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.utils.CircleRecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.adapter.QuoteCategoryAdapter;
import app.config.AppConstants;
import app.model.Category;
import app.media.CircleViewMode;

import java.util.ArrayList;

public class SelectQuotesFragment extends Fragment implements QuoteCategoryAdapter.QuoteCategoryListener {
  public CircleRecyclerView recyclerView;
  public QuoteCategoryAdapter adapter;
  /**
   * The adapter and CategoriesResponseListener both use this list, and the listener fills it in
   * place, so it must not be replaced after the adapter is built.
   */
  public ArrayList<Category> categories;
  public ProgressBar progressBar;
  public TextView emptyText;
  /**
   * Starts null, and launchPendingIntent does nothing while it is null.
   */
  public Intent pendingIntent = null;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_select_quotes, container, false);
    emptyText = rootView.findViewById(R.id.txt_no_image);
    progressBar = rootView.findViewById(R.id.progressBar_center);

    recyclerView = rootView.findViewById(R.id.circle_rv);

    CircleViewMode mode = new CircleViewMode();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setViewMode(mode);

    // With centring and looping off, the circle view scrolls as a bounded list.
    recyclerView.setNeedCenterForce(false);
    recyclerView.setNeedLoop(false);
    recyclerView.setHasFixedSize(true);
    categories = new ArrayList<>();

    adapter = new QuoteCategoryAdapter(getContext(), categories,this);
    recyclerView.setAdapter(adapter);
    // Stays hidden until the response listener adds a valid category.
    recyclerView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);

    if (AppConstants.isNetworkAvailable(getContext())) {
      // 0 is PackageManager.PERMISSION_GRANTED; without it a toast shows, no request is made and
      // the spinner keeps turning.
      if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
        // Results arrive on the two listeners declared in this package.
        Volley.newRequestQueue(getContext()).add(new StringRequest(Request.Method.POST, AppConstants.quoteCategoryListUrl, new CategoriesResponseListener(this), new CategoriesErrorListener(this)));
      } else {
        Toast.makeText(getContext(), "No Permission", Toast.LENGTH_SHORT).show();
      }
    } else {
      // Offline, the empty text replaces the spinner and nothing is requested.
      emptyText.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      Toast.makeText(getContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    System.gc();
  }

  public SelectQuotesFragment() {

  }

  public SelectQuotesFragment(String categoryId, String categoryName) {


  }


  public final void launchPendingIntent() {
    if (pendingIntent != null) {
      // The new activity starts before the host finishes; the cast needs getContext to be an
      // Activity.
      getActivity().startActivity(pendingIntent);
      ((Activity) getContext()).finish();
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1000 with a result intent leads to launchPendingIntent; other results are
    // ignored.
    if (requestCode == 1000) {
      if (data != null) {
        data.getStringExtra("where");
        launchPendingIntent();
      }
    }
  }
}
