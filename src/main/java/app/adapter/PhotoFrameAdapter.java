/*
 * Shows frame previews that Picasso loads from each CodeLabelDetail's detail URL, with a progress
 * bar shown while each loads. A tap hands the row to a DownloadClickListener built with this
 * adapter and the position. FrameDownloadTask, an inner AsyncTask, fetches one frame over HTTP
 * into a folder on external storage named after folderName. When it finishes it tells the
 * ItemClickListener which position and view were handled. The files array and filename list are
 * adapter fields shared by every task run.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import app.config.AppConstants;
import app.util.ImageLoadHelper;
import app.listener.ItemClickListener;
import app.model.CodeLabelDetail;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class PhotoFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CodeLabelDetail> frames;
    public ItemClickListener listener;
    public String folderName;
    public File[] files;
    /**
     * Names of files already in the frame folder. Each task run appends the folder's listing again
     * without clearing, so names can repeat, but the contains check still works.
     */
    public ArrayList<String> filename=new ArrayList<>();

    public PhotoFrameAdapter(Context context, ArrayList<CodeLabelDetail> frames,
                             String folderName, ItemClickListener listener) {
        this.frames = frames;
        this.listener = listener;
        this.folderName=folderName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ImageLoadHelper.inflateLayout(parent, R.layout.photoframe_item_adapter, parent, false);
        return new PhotoFrameAdapter.FrameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;
        CodeLabelDetail item = frames.get(position);

        // Preview size follows HomeActivity's screen width: 1080 gives 540 wide by 890 tall.
        viewHolder.frameImageView.getLayoutParams().height = HomeActivity.screenWidth / 2 + 350;
        viewHolder.frameImageView.getLayoutParams().width = HomeActivity.screenWidth / 2;

        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // The callback gets this adapter and the holder so it can act on that row's progress bar
        // once Picasso reports.
        Picasso.get().load(frames.get(position).detail).into(viewHolder.frameImageView,
                new ProgressCallback(this, viewHolder));

        viewHolder.itemView.setOnClickListener(new DownloadClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder  {
        public ImageView frameImageView;
        public ProgressBar progressBar;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImageView = (ImageView) itemView.findViewById(R.id.appicon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar_cyclic);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FrameDownloadTask extends AsyncTask<Void, Integer, Void> {
        public String imageUrl;
        public String fileName;
        public String positionText;
        public View targetView;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Set to the output file once writing starts, so a failure after that deletes the
            // partly written file.
            File partial = null;
            try {
                URL url = new URL("" + imageUrl);
                HttpURLConnection con = (HttpURLConnection) url
                        .openConnection();
                con.setRequestMethod("GET");
                con.setDoOutput(false);
                con.connect();

                // The target folder is appFolderName/<folderName>Frame under the external storage
                // root, and is created on first use.
                File root = new File(Environment.getExternalStorageDirectory()
                        + "/" + AppConstants.appFolderName + "/"+folderName+"Frame");

                if (!root.exists())
                    root.mkdirs();
                if (root.isDirectory()) {
                    files = root.listFiles();
                    for (File file : files) {
                        filename.add(file.getName());
                    }
                }

                File output = new File(root, fileName);

                // Skips the download when the file exists or a file with that name was already
                // listed, so a saved frame is fetched only once.
                if (!output.exists() && !filename.contains(fileName)) {
                    int nextInt = new Random().nextInt(1000);
                    partial = output;
                    FileOutputStream fos = new FileOutputStream(output);
                    InputStream is = con.getInputStream();
                    int fileLength = con.getContentLength();

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1 KB chunks until read returns no more bytes.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (partial != null) {
                    partial.delete();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs even when the download failed and the exception was caught, so the listener is
            // called on every completion without being told whether the file was written.
            listener.onItemClick(Integer.parseInt(positionText), targetView);
        }

        /**
         * fileName is built from s1 and ".png" by ImageLoadHelper; the position is kept as text
         * and parsed back in onPostExecute.
         */
        public FrameDownloadTask(View v, int position, String s, String s1) {
            imageUrl = s;
            fileName =  ImageLoadHelper.concatTwoStrings(s1, ".png");
            this.positionText = String.valueOf(position);
            targetView = v;
        }
    }
}
