/*
 * Lists contacts as a name plus a one-letter colored badge. A tap sets the activity's chosen sound
 * file as that contact's custom ringtone. Each KeyValue holds the display name in key and the
 * contact's id part in value, which is appended to the contacts content URI. After the update the
 * activity shows a confirmation toast and closes, so one tap ends the screen.
 */
package app.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ChooseContactActivity;

import app.util.ImageLoadHelper;
import app.item.AppListStore;
import app.model.KeyValue;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<KeyValue> contacts;
    public ChooseContactActivity activity;

    public ContactsAdapter(ChooseContactActivity activity, ArrayList<KeyValue> list) {
        this.activity = activity;
        this.contacts = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(ImageLoadHelper.inflateLayout(
                parent, R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        contactViewHolder.nameView.setText(contacts.get(position).key);

        // An empty name makes substring throw; the outer catch then skips the letter and the badge
        // color and leaves the name shown.
        try {
            String letter = contacts.get(position).key.substring(0, 1);
            contactViewHolder.letterView.setText(letter);

            Context applicationContext = activity.getApplicationContext();

            ArrayList<String> appList = AppListStore.appList;

            TypedArray typedArray = applicationContext.getResources().
                    obtainTypedArray(R.array.mdcolor_500);

            // A random index into the color array is picked on every bind, so a badge can change
            // color when its row is rebound.
            int random = (int) (Math.random() * typedArray.length());

            try {
                // The second argument is the fallback returned if the entry holds no color.
                // Recycle comes after the read because the array cannot be used once recycled.
                int color = typedArray.getColor(random, -16777216);
                typedArray.recycle();
                contactViewHolder.letterView.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, letterView;

        public ContactViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.text_view_name);
            letterView = (TextView) v.findViewById(R.id.one_letter);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ChooseContactActivity chooseActivity = activity;
            // The tapped index reads the activity's contacts list, so that list must stay in the
            // same order as the one this adapter shows.
            int position = getAdapterPosition();
            KeyValue contact = chooseActivity.contacts.get(position);
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.value);
            ContentValues values = new ContentValues();
            // custom_ringtone is the contacts column that holds a ringtone URI; here it gets the
            // activity's fileUri as a string.
            values.put("custom_ringtone", chooseActivity.fileUri.toString());
            chooseActivity.getContentResolver().update(uri, values, null, null);
            Toast.makeText(chooseActivity, chooseActivity.getResources().getText(R.string.success_contact_ringtone)
                    + " " + contact.key, Toast.LENGTH_SHORT).show();
            chooseActivity.finish();
        }
    }
}
