/*
 * Shows the greeting-card categories fetched from AppConstants.greetingCardCategoryUrl in a
 * vertical list and opens CardDataShowActivity for the one tapped. onViewCreated creates the
 * client, parser and list layout before sending the request, since onResponse uses all three. The
 * reply is checked for status "1" and then parsed with Gson into a new adapter. onItemClick reads
 * that adapter, so taps can only come after a successful reply.
 */
package app.ui.greeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tornero.StoreAdapter;
import app.config.AppConstants;
import app.main.base.model.category.CategoryListResponse;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.greetingcard.CardDataShowActivity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class GreetingFragment extends Fragment implements StoreAdapter.StoreListener,ApiCallback {

    public RecyclerView recyclerView;
    public StoreAdapter adapter;
    public Gson jsonParser;
    public ApiClient apiClient;

    public GreetingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with a non-null result intent opens the card screen; other codes
        // and a null intent do nothing.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    String imgPath = data.getStringExtra("where");
                    openCardDataShow();
                }
                break;
        }
    }

    public void openCardDataShow() {
        Intent intent = new Intent(getContext(), CardDataShowActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_greeting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // The client reports back to this fragment through onResponse or onError.
        apiClient = new ApiClient(context);
        jsonParser = new Gson();

        recyclerView = view.findViewById(R.id.rv_invitation);
        EditText searchText = view.findViewById(R.id.et_search);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Without a network no request is sent, and the list stays without an adapter.
        if (AppConstants.isNetworkAvailable(getContext())) {
            apiClient.request(AppConstants.greetingCardCategoryUrl, this, RequestType.GET_ALL_CATEGORY_LIST);
        }

    }

    @Override
    public void onResponse(Object result, RequestType requestType) {
        if (result != null) {
            switch (requestType) {
                case GET_ALL_CATEGORY_LIST:
                    try {
                        JSONObject root1 = new JSONObject(result.toString());
                        // A reply without a "status" key throws JSONException, which is only
                        // printed. Any status other than "1" leaves the list as it was.
                        String statusStr = root1.getString("status");
                        if (statusStr.equals("1")) {
                            // The same text is parsed twice: once for the status check, then by
                            // Gson into the typed response.
                            CategoryListResponse categories = jsonParser.fromJson(result.toString(), CategoryListResponse.class);
                            adapter = new StoreAdapter(getContext(), GreetingFragment.this, categories.data);
                            recyclerView.setAdapter(adapter);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The category's cards open under its name.
        AppConstants.spaceText = adapter.stickers.get(position).category_name;
        // position indexes the adapter's stickers list, and the category id goes to
        // CardDataShowActivity as the "id" extra.
        startActivity(new Intent(getContext(), CardDataShowActivity.class).putExtra("id", adapter.stickers.get(position).id));
    }

    /**
     * A failed request leaves the list empty and shows no message.
     */
    @Override
    public void onError(String query) {

    }
}
