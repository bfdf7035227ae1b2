/*
 * Downloads a video from the URL passed to execute() into StatusUtils.folderPath, showing a
 * percent dialog, then may share it. doInBackground streams the body on a worker thread and
 * publishes percentages that onProgressUpdate puts into the dialog built in onPreExecute. When
 * onPostExecute runs, videoFile is non-null only if a file is on disk. onPostExecute uses that to
 * choose between a toast of the returned error text and the success toast and share picked by
 * shareTarget.
 */
package app.download;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.media.StatusUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloadTask extends AsyncTask<String, Integer, String> {

    public Context context;
    public ProgressDialog progressDialog;
    public static String downloadUrl;
    /**
     * Sets the file name: videoId "42" gives VideoStatus_42.mp4, and a null id gives
     * VideoStatus_null.mp4.
     */
    public String videoId;
    /**
     * 0 ends with a success toast only, 1 starts a send intent with no target package, and 2 aims
     * it at the com.whatsapp package; other values end onPostExecute without a toast.
     */
    public int shareTarget;
    public File videoFile;
    /**
     * If set, playback resumes through setPlayWhenReady(true) whenever onPostExecute runs, on
     * success or failure.
     */
    public SimpleExoPlayer callback;
    public VideoDownloadTask(Context context){
        this.context=context;
    }

    @Override
    public String doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument is read; a malformed URL throws into the catch below.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // videoFile is still null here, so onPostExecute shows this text as a toast.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();

            File mediaStorageDir = new File(StatusUtils.folderPath);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                // mkdir makes just the last directory level; if that fails, opening the output
                // stream throws and the catch reports it.
                mediaStorageDir.mkdir();
            }
            String mediaName="VideoStatus_"+videoId+".mp4";
            videoFile = new File(StatusUtils.folderPath, mediaName);
            // An existing file is kept and videoFile stays set, so onPostExecute still toasts
            // success and shares it.
            if(videoFile.exists()){
                // toasts must be shown from the main thread
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(context,"already downlaod",Toast.LENGTH_SHORT).show());
               return "file is already downloaded";
            }

            output = new FileOutputStream(videoFile);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    // After a cancel, AsyncTask runs onCancelled instead of onPostExecute, so
                    // there is no callback or share. The partial file is not kept.
                    input.close();
                    videoFile.delete();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

            MediaScannerConnection.scanFile(context, new String[]{videoFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            // A failed download keeps no partial file and leaves no file to share.
            if (videoFile != null) videoFile.delete();
            videoFile = null;
            // The exception text is the result that onPostExecute shows as a toast.
            return e.toString();
        } finally {
            // Runs on every path, early returns included; close errors are swallowed so the
            // disconnect below still runs.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // A null result marks a completed download.
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Built on the UI thread before the worker starts; max 100 matches the published
        // percentages.
        progressDialog = new ProgressDialog(context);
        progressDialog .setTitle("Downloading, Please wait");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        // Show progress dialog
        progressDialog.show();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        progressDialog.setProgress(progress[0]);

    }

    @Override
    public void onCancelled(String result) {
        // A cancelled run never reaches onPostExecute, so the dialog closes here.
        progressDialog.dismiss();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if(callback!=null){
            callback.setPlayWhenReady(true);
        }
        // A failed download has no file: its message is shown in place of the success toast and share.
        if (videoFile == null) {
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            return;
        }

        String msg="Download Succesfully";
        Intent i = new Intent(Intent.ACTION_SEND);
        switch (shareTarget) {
            case 0:
                break;
            case 1:
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                i.setType("video/*");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From API 24 the file goes out as a FileProvider content URI whose authority must
                // match a provider declared for this package; older releases use a file URI.
                i.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile) :
                        Uri.fromFile(videoFile));
                context.startActivity(i);
                return;
            case 2:
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
               i = new Intent(Intent.ACTION_SEND);
                i.setType("video/*");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setPackage("com.whatsapp");
                i.putExtra(Intent.EXTRA_STREAM,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile) : Uri.fromFile(videoFile));
                // msg switches to the failure text first, and the final toast shows it only when
                // no activity in com.whatsapp takes the intent.
                msg="Whatsapp have not been installed.";
                try {
                    context.startActivity(i);
                    return;
                } catch (ActivityNotFoundException e) {
                }
                break;
            default:
                return;

        }
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();

    }
}
