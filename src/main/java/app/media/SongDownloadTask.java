/*
 * Downloads a song file from a URL into a folder on external storage as soon as it is constructed,
 * then, depending on the action string, shares it or adds it to the media store and sets it as a
 * default sound. The constructor starts DownloadTask at once: onPreExecute disables the image view
 * and shows the dialog, doInBackground copies the stream to a file, and onPostExecute picks
 * success or failure handling by whether outputFile is still non-null. The retry runnables only
 * re-enable the view and reshow the dialog.
 */
package app.media;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config.AppConstants;

public class SongDownloadTask {
	public Context context;
	public ImageView imageView;
	public ProgressDialog progressDialog;
	/**
	 * Selects the post-download step: "share" sends the file, any other value adds it to the media
	 * store, and "Ringtone", "Alarm Sound" or "Nofification Sound" also set that default.
	 */
	public String action;
	public String url = "", fileName = "";

	public SongDownloadTask(Context context, ImageView imageView,String action,String url) {
		this.context = context;
		this.imageView = imageView;
		this.url=url;
		progressDialog = new ProgressDialog(context);
		this.action = action;
		// The local file name is the url with the fixed song-folder prefix removed; a url without
		// that prefix keeps its whole text as the name.
		fileName =url.replace("http://media.example/" +"/public/songs/birthday_song_with_name_maker_app/birthday_song_all/","");
		// The download starts from the constructor, so the dialog and the view must be usable by
		// then.
		new DownloadTask().execute();
	}

	public class DownloadTask extends AsyncTask<Void, Void, Void> {
		public File outputFile = null;
		public File file = null;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The view stays disabled until onPostExecute or a retry runnable enables it again.
			imageView.setEnabled(false);
			progressDialog.setMessage("Download Started…");
			progressDialog.show();
		}

		@Override
		public Void doInBackground(Void... arg0) {
			try {
				URL fileUrl = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) fileUrl.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();
				String extStorageState = Environment.getExternalStorageState();
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				final String appFolderPath = extStorageDirectory + "/" + AppConstants.appFolderName + "/Birthday Song";
				// When storage is not mounted, file stays null and file.exists() below throws,
				// which the catch turns into a failed download.
				if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {
					file = new File(appFolderPath);
				} else {
					Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
				}
				if (!file.exists()) {
					file.mkdir();
				}
				outputFile = new File(file, fileName);
				// An existing file is not kept: FileOutputStream below truncates it before the new
				// bytes are written.
				if (!outputFile.exists()) {
					outputFile.createNewFile();
					Log.e("Download Task", "File Created");
				}
				FileOutputStream fos = new FileOutputStream(outputFile);
				InputStream is = urlConnection.getInputStream();
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				while ((bufferLength = is.read(buffer)) != -1) {
					fos.write(buffer, 0, bufferLength);
				}
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A null outputFile is the failure signal that onPostExecute checks.
				outputFile = null;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			try {
				if (outputFile != null) {
					imageView.setEnabled(true);
					progressDialog.setMessage("Download Completed…");
					progressDialog.dismiss();
					// action must equal "share" exactly; every other value takes the media store
					// path.
					if (action.equals("share")) {
						final Intent shareIntent = new Intent(Intent.ACTION_SEND);

						String appFolderPath = Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Birthday Song/" + fileName;
						Uri uri = Uri.parse(appFolderPath);
						shareIntent.setType("audio/mp3");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ringtone File : " + fileName);
						shareIntent.putExtra(Intent.EXTRA_TEXT, "Ringtone File : " + fileName);
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + appFolderPath));
						StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
						StrictMode.setVmPolicy(vmPolicy);
						context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
					} else {
						String appFolderPath = Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Birthday Song/" + fileName;
						File mediaFile = new File(appFolderPath);
						// Nothing is registered or set as a default when no file exists at this
						// path.
						if (mediaFile.exists()) {

							String filePath = mediaFile.getPath();
							File audioFile = new File(filePath);
							ContentValues values = new ContentValues();
							values.put(MediaStore.MediaColumns.DATA, audioFile.getAbsolutePath());
							values.put(MediaStore.MediaColumns.TITLE, mediaFile.getName());
							values.put(MediaStore.MediaColumns.SIZE, 215454);
							values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
							values.put(MediaStore.Audio.Media.DURATION, 230);
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
							values.put(MediaStore.Audio.Media.IS_ALARM, true);
							values.put(MediaStore.Audio.Media.IS_MUSIC, true);

							Uri uri = Uri.parse(mediaFile.getPath());

							String mAudioFilePath = audioFile.getAbsolutePath();
							Uri mAudioUri = MediaStore.Audio.Media.getContentUriForPath( mAudioFilePath );

							// remove any earlier entry for this file before inserting it again
							context.getContentResolver().delete(mAudioUri, MediaStore.MediaColumns.DATA + "=?", new String[]{mAudioFilePath});

							// insert returns the new row's URI, which is the value the
							// default-sound calls below receive.
							uri = context.getContentResolver().insert(mAudioUri, values);
							// Only these three exact strings set a default; any other action still
							// inserts the row and shows the success toast.
							if (action.equals("Ringtone")) {
								RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
							} else if (action.equals("Alarm Sound")) {
								RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
							} else if (action.equals("Nofification Sound")) {
								RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
							}

							final String toastText = action + " Set Successfully";
							Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					progressDialog.setMessage("Download Failed…");
					progressDialog.dismiss();
					final File myExternalFile = outputFile;
					String appFolderPath = Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Birthday Song" + fileName;
					File mediaFile = new File(appFolderPath);
					if (!mediaFile.equals(myExternalFile)) {
						// The runnable runs 3000 ms later, re-enables the view and shows the
						// dialog again with "Download Again"; it does not restart the download.
						new Handler().postDelayed(new RetryDownloadRunnable(), 3000);
						Log.e("Download Task", "Download Failed");
					} else {
						final String toastText = "Already downloaded";
						Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				// Any exception from the share or media store steps lands here; the dialog is
				// dismissed and, if a file was downloaded, a delayed retry prompt may be posted.
				e.printStackTrace();
				progressDialog.setMessage("Download Failed…");
				progressDialog.dismiss();
				if (outputFile != null) {
					final File myExternalFile = outputFile.getAbsoluteFile();


					final StringBuilder builder = new StringBuilder();
					builder.append(Environment.getExternalStorageDirectory());
					builder.append("/");
					builder.append(AppConstants.appFolderName);
					builder.append("/Birthday Song");
					builder.append(fileName);
					builder.append("");
					String appFolderPath = builder.toString();
					File mediaFile = new File(appFolderPath);
					if (!myExternalFile.equals(mediaFile)) {
						new Handler().postDelayed(new RetryDownloadRunnableAlt(), 3000);
						Log.e("Download Task", "Download Failed");
					} else {
						final String toastText = "Already downloaded";
						Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
					}
				}
			}
			super.onPostExecute(result);
		}

		/**
		 * Posted from the exception path, and does the same as RetryDownloadRunnable.
		 */
		class RetryDownloadRunnableAlt implements Runnable {
			@Override
			public void run() {
				imageView.setEnabled(true);
				progressDialog.setMessage("Download Again");
				progressDialog.show();
			}
		}

		class RetryDownloadRunnable implements Runnable {
			@Override
			public void run() {
				imageView.setEnabled(true);
				progressDialog.setMessage("Download Again");
				progressDialog.show();
			}
		}
	}

}
