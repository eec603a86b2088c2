/*
 * Fills one promotional page from the fourth entry of the shared AppConstants.textItems list. The
 * entry's name loads as the logo, its id becomes the title, its note becomes the description, and
 * a fixed rating string is shown. The Install button opens the entry's url when a network is
 * available and shows a toast otherwise. When the list is null or too short, the inflated layout
 * is returned unfilled and the button gets no listener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torbevex.birthdaysongmaker.R;

import app.config.AppConstants;

public class FourthAppFragment extends Fragment {

    public FourthAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        ImageView imgLogo = (ImageView) view.findViewById(R.id.img_logo);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        TextView txtStar = (TextView) view.findViewById(R.id.txt_star);
        Button txtInstall = (Button) view.findViewById(R.id.txt_install);
        TextView txtDescription =(TextView) view.findViewById(R.id.txt_description);
        // The check asks for at least four entries, since index 3 is read.
        if (AppConstants.textItems != null && AppConstants.textItems.size() > 3) {
            // Image loading here goes through getContext(), while the other pages use e(getActivity()).
            com.bumptech.glide.Glide.with(getContext()).load(AppConstants.textItems.get(3).name).into(imgLogo);
            txtTitle.setText(AppConstants.textItems.get(3).id);
            txtDescription.setText(AppConstants.textItems.get(3).note);
            // The rating is a constant and is not read from the entry.
            txtStar.setText(""+"4.7");
            // The listener is set only after the size check has passed, so a click reads an index
            // that existed when the page was built.
            txtInstall.setOnClickListener(new InstallClickListener());
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class InstallClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            if (AppConstants.isNetworkAvailable(getActivity())) {
                try {
                    // ACTION_VIEW lets the system choose the app that handles the url.
                    // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.textItems.get(3).url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    // failures to open the link are ignored
                }
            } else {
                Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
