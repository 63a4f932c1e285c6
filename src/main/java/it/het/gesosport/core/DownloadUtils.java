package it.het.gesosport.core;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;

import it.het.gesosport.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for downloading into shared storage, for reading content URIs and for keeping
 * data too large for saved state in cache files. The class is not meant to be instantiated.
 */
abstract public class DownloadUtils {

    /**
     * Queues a download of the URL in allegato into the public Downloads folder, saved under
     * nomeFile. Failures are shown to the user as an error dialog and are never thrown.
     */
    public static void startDownload(Activity activity, String allegato, String nomeFile) {
        // The mounted-storage check only blocks below Android 10. From Q onwards the download is
        // queued even when storage does not report as mounted.
        if (!isExternalStorageWritable() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            DialogFragment newFragment = AlertDialogFragment.newInstanceFinish("Errore", "Impossibile accedere alla cartella Download in scrittura", false, R.drawable.error);
            newFragment.show(activity.getFragmentManager(), "dialog");
        } else {
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(allegato));
                request.setTitle("File " + nomeFile).setDescription(nomeFile).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nomeFile);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
                Toast.makeText(activity, "Inizio download file: " + nomeFile, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any exception raised while building or enqueuing the request ends up here
                // instead of propagating.
                DialogFragment newFragment = AlertDialogFragment.newInstanceFinish("Errore", "Impossibile avviare il download", false, R.drawable.error);
                newFragment.show(activity.getFragmentManager(), "dialog");
            }
        }
    }
    /**
     * Reads the whole content behind uri, to the end of the stream, and closes the stream.
     */
    public static byte[] readBytes(Activity activity, Uri uri) throws IOException {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) != -1; )
                bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        }
    }
    /**
     * Returns the DISPLAY_NAME column of the first row the resolver returns for uri.
     */
    public static String getFileName(Activity activity, Uri uri) {
        Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String nomeFile = returnCursor.getString(nameIndex);
        returnCursor.close();
        return nomeFile;
    }
    /**
     * Writes text to a file of the app's cache, such as data too large for saved state, and gives
     * its path, or null when it can't be written.
     */
    public static String saveToCache(Activity activity, String name, String text) {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Reads back the text saveToCache wrote at path; null for a null path or a failed read.
     */
    public static String readFromCache(Activity activity, String path) {
        try {
            return path == null ? null : new String(readBytes(activity, Uri.fromFile(new File(path))));
        } catch (IOException e) {
            return null;
        }
    }
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Returns true when writing is already allowed. Otherwise it starts the permission request and
     * returns false, so the caller has to wait for the result callback carrying requestCode.
     */
    public static boolean requestWritePermission(Activity activity, int requestCode){
        boolean allowStorage = false;

        // From Android 10 the storage permission is not needed to write to Downloads
        if( ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED  || android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            allowStorage = true;
        }else{
            allowStorage = false;
        }
        if (!allowStorage)
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return allowStorage;
    }

}
