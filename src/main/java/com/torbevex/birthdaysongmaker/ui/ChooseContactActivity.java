/*
 * Shows the device contacts in a list and narrows it as text is typed into a search field that
 * opens expanded in the toolbar. onCreate reads the "FILE_NAME" extra into fileUri, loads the list
 * through ContactUtils and binds it to ContactsAdapter. Each query change or submit runs
 * ContactUtils again and swaps the adapter's list in place.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.ContactsAdapter;
import app.model.KeyValue;
import app.util.ContactUtils;

import java.util.ArrayList;

public class ChooseContactActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    public SearchView searchView;

    public Toolbar toolbar;
    public ArrayList<KeyValue> contacts;
    public ContactsAdapter contactAdapter;
    public RecyclerView contactList;
    // File
    public Uri fileUri;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_library));
        searchView.setIconifiedByDefault(false);
        // With iconified-by-default turned off, this opens the text field at once instead of
        // showing only the search icon.
        searchView.setIconified(false);


        MenuItem menuItem = menu.findItem(R.id.menu_search);
        // Returning true from both callbacks lets the search item expand and collapse.
        MenuItem.OnActionExpandListener expandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        };
        menuItem.setOnActionExpandListener(expandListener);
        // Expands the search item as soon as the menu is built, so the field is ready for typing.
        menu.findItem(R.id.menu_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);

        Intent intent = getIntent();
        if (null != intent) {
            // Assumes the extras bundle exists and holds "FILE_NAME"; getExtras() returns null
            // when an intent carries no extras.
            Bundle bd = intent.getExtras();
            this.fileUri = Uri.parse(bd.getString("FILE_NAME"));
        }

        setContentView(R.layout.choose_contact);
        contacts = new ArrayList<>();
        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set as the action bar before getSupportActionBar() is used to set the title and the up
        // button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.contacts);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contactList = findViewById(R.id.recycler_view);
        contactList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The first list comes from the same call the search uses, with an empty query.
        contacts = ContactUtils.getContacts(ChooseContactActivity.this, "");
        contactAdapter = new ContactsAdapter(this, contacts);
        contactList.setAdapter(contactAdapter);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same lookup as typing, and returning its true result marks the
        // submit as handled.
        return onQueryTextChange(query);
    }

    /** Lists the contacts whose name holds the text. */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change queries ContactUtils again rather than filtering the list already held, then
        // replaces the adapter's list and redraws every row.
        contacts = ContactUtils.getContacts(ChooseContactActivity.this, newText);
        contactAdapter.contacts = contacts;
        contactAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc() only requests a collection; the runtime may ignore it.
        System.gc();
    }
}
