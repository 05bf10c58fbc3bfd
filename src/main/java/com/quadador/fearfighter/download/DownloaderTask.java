/*
 * Downloads one url to a local file on a pool thread, resuming from the existing file's length
 * when it can, and reports each stage as a local broadcast with action "downloadStatusBroadcast"
 * carrying the url and a download state. run first probes the content length with a separate
 * request and will not start without about twice that many free bytes on the data partition. It
 * then sends an authorized GET, with a Range header when a partial file exists, and streams the
 * body in 2048-byte chunks, broadcasting progress after each write. A failure, or a stop by
 * interruption, ends in one error broadcast after the stream and connection are closed.
 */
package com.quadador.fearfighter.download;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.LocalBroadcastManager;

import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloaderTask implements Runnable{

    private String url;

    private String filePath;

    private volatile boolean stopped;


    DownloaderTask(String url, String filePath){
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {

        Exception exception = null;

        HttpURLConnection connection = null;

        FileOutputStream outputStream = null;

        try{
            URL link = new URL(url);

            // This is -1 when the server sends no length and 0 when the probe fails; in both cases
            // the space check below passes, since neither -2 nor 0 is above the free space.
            int contentLength = getContentLength(link);

            UiUtils.logMessage("content length::"+contentLength);

            UiUtils.logMessage("available free space:::"+getAvailableFreeDiskSpaceInBytes());
            UiUtils.logMessage("available mb:::"+getAvailableFreeDiskSpaceInBytes()/(1024*1024));


            // the download plus its unzipped content are expected to need twice the download size
            float extraSpaceRequiredForUnZips = 2*contentLength;

            // Example: a 300 MB archive needs more than 600 MB free; otherwise the space error is
            // sent, clearUnCompleteDownloads is called and nothing is fetched.
            if(extraSpaceRequiredForUnZips>getAvailableFreeDiskSpaceInBytes()){
                notifySpaceError();
                FearFighterDbHelper.getDbInstance().clearUnCompleteDownloads();
                return;
            }

            connection = (HttpURLConnection)link.openConnection();
            connection.setRequestMethod("GET");

            File file = new File(filePath);
            int filePointer = 0;

            connection.setRequestProperty("User-Agent","Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:44.0) Gecko/20100101 Firefox/44.0");
            connection.setRequestProperty("Accept","*/*");

            connection.setRequestProperty("Authorization", SharedPreferenceUtils.readString(MagellanApplication.getInstance().getApplicationContext(),"authToken"));

            // resume a partial download from where the existing file ends
            if(file.exists()){
                // A file already as long as the probed length counts as finished, so the completed
                // broadcast is sent without connecting.
                if(contentLength==file.length())  {
                    notifyDownloaded();
                    return;
                }
                filePointer = (int)file.length();
                // Example: a 400-byte partial file asks for "bytes=400-", and the new bytes are
                // appended after it.
                connection.setRequestProperty("Range", "bytes="+filePointer+"-");
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("ResponseCode:"+responseCode+" for URL:"+url);
            }

            // A 200 means the server ignored the Range header and is sending the whole body, so
            // the file is rewritten from the start instead of appended to.
            if (responseCode == HttpURLConnection.HTTP_OK)
                filePointer = 0;
            if(filePointer==0)
                outputStream= new FileOutputStream(file);
            else
                outputStream= new FileOutputStream(file, true);
            InputStream inputStream = connection.getInputStream();

            // Hosts are compared after connecting, so a redirect to another host ends the task
            // with an error broadcast before any byte is read.
            final boolean redirected = !link.getHost().equals(connection.getURL().getHost());
            if (redirected) {
                Exception exception1 = new Exception("redirected link, authentication might be required for " + link.toString());
                notifyError(exception1);
                return;
            }

            // After a 206 the response holds only the bytes from filePointer on.
            contentLength = filePointer + connection.getContentLength();
            byte data[] = new byte[2048];

            int count;
            notifyDownloadStarted(filePointer != 0);
            // The length test comes before read, so no read is attempted once the expected total
            // is reached. Example: 400 bytes on disk plus a 206 with Content-Length 600 gives
            // 1000; an unknown length of -1 gives filePointer - 1, which never matches, so the
            // loop runs until read reports end of stream.
            while (!Thread.currentThread().isInterrupted() && !stopped && contentLength!=filePointer && (count = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, count);
                filePointer+=count;
                notifyDownloadProgress(filePointer, contentLength);
                if(contentLength== filePointer)
                {
                    notifyDownloaded();
                }
            }

            // Closed before the completion broadcast for an unknown length below; the second close
            // in the finally block has no effect on a FileOutputStream that is already closed.
            outputStream.close();

            // With no Content-Length the loop can only end at end of stream, so reaching here
            // without a stop counts as completion.
            if(connection.getContentLength() == -1 && !stopped && !Thread.currentThread().isInterrupted()){
                notifyDownloaded();
            }

            // An interrupt from the pool's shutdownNow ends the loop early, and that case is
            // reported as an error, not as completion.
            if(stopped || Thread.currentThread().isInterrupted()){
                exception = new Exception("Explicitly stopped: "+url);
            }

        }catch (Exception e) {
            e.printStackTrace();
            exception = e;

        }finally{
            if(outputStream != null){
                try{
                    outputStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
            if(connection != null){
                connection.disconnect();
            }
        }

        if(exception != null){
            notifyError(exception);
        }
    }

    /**
     * Gives the free bytes available to the app on the data partition; the long-returning StatFs
     * methods exist only from API 18, and older releases use the int versions.
     */
    private long getAvailableFreeDiskSpaceInBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize;
        long availableBlocks;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        return availableBlocks * blockSize;
    }

    /**
     * Opens a separate connection only to read the Content-Length header, which sends the request
     * implicitly. Any IOException leaves the result at 0.
     */
    private int getContentLength(URL url){
        int contentLength = 0;
        try{
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            // The module zip is served to its signed-in user only, as in run().
            urlConnection.setRequestProperty("Authorization", SharedPreferenceUtils.readString(MagellanApplication.getInstance().getApplicationContext(),"authToken"));
            contentLength = urlConnection.getContentLength();

            if (contentLength == -1) {
                UiUtils.logMessage("getContentLength Content length unavailable.");
            } else {
                UiUtils.logMessage("getContentLength Content-Length: " + contentLength);
            }

            urlConnection.disconnect();
        }catch(IOException e){
            e.printStackTrace();
        }

        return contentLength;
    }

    /**
     * Receivers get the exception's localized message under "errorMessage", which is null for an
     * exception created without a message.
     */
    private void notifyError(Exception error){
        error.printStackTrace();
        Intent in = new Intent("downloadStatusBroadcast");
        in.putExtra("url", url);
        in.putExtra("downloadState", AppConstants.DOWNLOAD_ERROR);
        in.putExtra("errorMessage", error.getLocalizedMessage());
        LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
    }

    private void notifySpaceError(){

        Intent in = new Intent("downloadStatusBroadcast");
        in.putExtra("url", url);
        in.putExtra("downloadState", AppConstants.DOWNLOAD_SPACE_ERROR);
        in.putExtra("errorMessage", "No space available");
        LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
    }

    private void notifyDownloaded(){
        Intent in = new Intent("downloadStatusBroadcast");
        in.putExtra("downloadState", AppConstants.DOWNLOAD_COMPLETED);
        in.putExtra("url", url);
        in.putExtra("filePath", filePath);
        LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
    }

    /**
     * Sent after every chunk, so one broadcast goes out for each read of up to 2048 bytes.
     */
    private void notifyDownloadProgress(int downloaded, int contentLength){
        Intent in = new Intent("downloadStatusBroadcast");
        in.putExtra("downloadState", AppConstants.DOWNLOAD_PROGRESS);
        in.putExtra("url", url);
        in.putExtra("downloaded", downloaded);
        in.putExtra("contentLength", contentLength);
        LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
    }

    private void notifyDownloadStarted(boolean resumed){
        Intent in = new Intent("downloadStatusBroadcast");
        in.putExtra("downloadState", AppConstants.DOWNLOAD_STARTED);
        in.putExtra("url", url);
        in.putExtra("resumed", resumed);
        LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
    }

}
