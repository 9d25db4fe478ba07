/*
 * Takes a YouTube link, asks a remote API for the video's title, thumbnail and first download URL,
 * and offers that URL either to DownloadManager or to an ACTION_VIEW intent. The API address is
 * not built in: fetchEndpoint reads it on a background thread from a JSON document named by the
 * versionUrl string, into ytApiUrl. The Get Link handler sends nothing until ytApiUrl is set.
 * Network calls run on plain threads and hand results back with runOnUiThread. A lost connection
 * at start or later sends the user to NoInternetActivity.
 */
package com.soltarix.tool;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class downloadVid extends AppCompatActivity {
    private EditText vidLink;
    private Button getLinkBtn, downloadBtn, downloadInBrowser;
    private ImageView thumbImg;
    private TextView titleText, qualitySizeText;

    /**
     * Written by the fetch thread and read by the click handler and the request thread, hence
     * volatile. It is null until the first fetch succeeds, and a failed fetch leaves the old
     * value.
     */
    private volatile String ytApiUrl = null;
    /**
     * Same connectivity watch as the scheduling screen: losing the connection opens
     * NoInternetActivity and finishes.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInternetAvailable(context)) {
                startActivity(new Intent(downloadVid.this, NoInternetActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so with no connection none of the views below are
        // assigned and the receiver is never registered.
        if (!isInternetAvailable(this)) {
            startActivity(new Intent(this, NoInternetActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_download_vid);
        registerReceiver(
                internetReceiver,
                new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );

        vidLink = findViewById(R.id.VidLink);
        getLinkBtn = findViewById(R.id.GetLinkBtn);
        downloadBtn = findViewById(R.id.downloadBtn);
        downloadInBrowser = findViewById(R.id.downloadInBrowser);
        thumbImg = findViewById(R.id.thumbnailImage);
        titleText = findViewById(R.id.titleText);
        qualitySizeText = findViewById(R.id.qualitySizeText);

        // Result views stay hidden until a fetch succeeds.
        thumbImg.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        qualitySizeText.setVisibility(View.GONE);
        downloadBtn.setVisibility(View.GONE);
        downloadInBrowser.setVisibility(View.GONE);

        // Starts loading the API address right away, so it is usually ready by the first tap.
        fetchApiUrl();

        getLinkBtn.setOnClickListener(v -> {
            String videoUrl = vidLink.getText().toString().trim();

            // Only a substring test: any text containing youtube.com or youtu.be passes.
            if (!videoUrl.contains("youtube.com") && !videoUrl.contains("youtu.be")) {
                Toast.makeText(this, "Please enter a valid YouTube link", Toast.LENGTH_SHORT).show();
                return;
            }

            // Without an address no request is sent; another fetch starts and the user has to tap
            // again.
            if (ytApiUrl == null) {
                Toast.makeText(this, "Please wait, loading API...", Toast.LENGTH_SHORT).show();
                fetchApiUrl();
                return;
            }

            // Show loading GIF and hide other views while fetching
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.running)
                    .into(thumbImg);
            thumbImg.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            qualitySizeText.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            downloadInBrowser.setVisibility(View.GONE);

            // The request runs off the main thread because Android forbids network access there;
            // every view change is posted back with runOnUiThread.
            new Thread(() -> {
                try {
                    JSONObject payload = new JSONObject();
                    // The request body is {"urls": link}, one string under the key urls.
                    payload.put("urls", videoUrl);
                    HttpURLConnection connection = postJson(ytApiUrl, payload);

                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 goes to the else branch unread. A 200 whose body
                    // lacks thumb, title or a urls array throws and ends in the catch.
                    if (responseCode == 200) {
                        // An empty body gives "", which JSONObject rejects.
                        String response = readBody(connection);

                        JSONObject json = new JSONObject(response);
                        String thumb = json.getString("thumb");
                        String title = json.getString("title");
                        // Only the first entry of urls is used; an empty array throws
                        // JSONException.
                        JSONObject urlData = json.getJSONArray("urls").getJSONObject(0);

                        String downloadUrl = urlData.getString("url");
                        String quality = urlData.getString("quality");
                        String size = urlData.getString("size");

                        runOnUiThread(() -> {
                            // The user may have left meanwhile; Glide refuses a destroyed activity.
                            if (isDestroyed()) return;
                            // Only show info when data is ready
                            Glide.with(this).load(thumb).into(thumbImg);
                            titleText.setText(title);
                            // The size text gets MB appended as is, e.g. quality "720p" and size
                            // "12.5" show "Quality: 720p | Size: 12.5MB".
                            qualitySizeText.setText("Quality: " + quality + " | Size: " + size + "MB");

                            thumbImg.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                            qualitySizeText.setVisibility(View.VISIBLE);
                            downloadBtn.setVisibility(View.VISIBLE);
                            downloadInBrowser.setVisibility(View.VISIBLE);

                            // Both listeners are set anew on each successful fetch, so the buttons
                            // act on the latest downloadUrl.
                            downloadInBrowser.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                                startActivity(intent);
                            });

                            downloadBtn.setOnClickListener(v1 -> {
                                try {
                                    // DownloadManager runs the transfer as a system service, so it
                                    // continues after this activity closes; the title is read from
                                    // the view at tap time.
                                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                    Uri uri = Uri.parse(downloadUrl);
                                    DownloadManager.Request request = new DownloadManager.Request(uri);
                                    request.setTitle(titleText.getText().toString());
                                    request.setDescription("Downloading video...");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    // The file name is the shown title plus ".mp4", in the public
                                    // Downloads folder; a slash in the title would name a folder.
                                    request.setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOWNLOADS,
                                            titleText.getText().toString().replace('/', '_') + ".mp4"
                                    );
                                    dm.enqueue(request);
                                    Toast.makeText(this, "Download started...", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    Toast.makeText(this, "Download failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            });
                        });
                    } else {
                        // Hide GIF if API fails
                        runOnUiThread(() -> {
                            // Returns to the initial hidden state, which also removes the loading
                            // GIF.
                            thumbImg.setVisibility(View.GONE);
                            titleText.setVisibility(View.GONE);
                            qualitySizeText.setVisibility(View.GONE);
                            downloadBtn.setVisibility(View.GONE);
                            downloadInBrowser.setVisibility(View.GONE);

                            Toast.makeText(this, "Failed to get video. Try again later.", Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (Exception e) {
                    Log.e("YouTubeDownload", "Error: " + e);
                    // Covers network and JSON errors. The other result views were already hidden
                    // at the click, so only the GIF needs hiding.
                    runOnUiThread(() -> {
                        // Hide GIF as when the API fails
                        thumbImg.setVisibility(View.GONE);
                        Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }).start();
        });

    }
    /**
     * True only when CheckInternet's status string equals "connected" exactly.
     */
    private boolean isInternetAvailable(Context context) {
        String status = CheckInternet.getNetworkInfo(context);
        return status.equals("connected");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(internetReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was never registered when onCreate left early
        }
    }

    /**
     * Each call starts its own thread; only a non-null result replaces ytApiUrl.
     */
    private void fetchApiUrl() {
        new Thread(() -> {
            String endpoint = fetchEndpoint(this, "youtube");
            if (endpoint != null) {
                ytApiUrl = endpoint;
            }
        }).start();
    }

    /**
     * Reads download.links[0].<name> of the versionUrl document; null when it can't be had.
     * InstaDownload reads its endpoint here too. Runs on the calling thread.
     */
    static String fetchEndpoint(Context context, String name) {
        try {
            // Expects a document shaped {"download":{"links":[{name: address, ...}]}} at the
            // versionUrl address.
            URL url = new URL(context.getString(R.string.versionUrl));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            int responseCode = connection.getResponseCode();
            // A non-200 status is logged and falls through to null; any exception, including a
            // missing key, is logged and also gives null.
            if (responseCode == 200) {
                String response = readBody(connection);

                JSONObject json = new JSONObject(response);
                JSONObject downloadObj = json.getJSONObject("download");
                JSONArray linksArray = downloadObj.getJSONArray("links");
                JSONObject firstItem = linksArray.getJSONObject(0);

                String endpoint = firstItem.getString(name);
                Log.d("YouTubeAPI", "Fetched API URL: " + endpoint);
                return endpoint;
            } else {
                Log.e("YouTubeAPI", "Failed to fetch API URL: " + responseCode);
            }

        } catch (Exception e) {
            Log.e("YouTubeAPI", "Error fetching API URL: " + e.getMessage());
        }
        return null;
    }

    /** The whole response body, "" when it is empty; the connection is then closed. */
    static String readBody(HttpURLConnection connection) throws IOException {
        // "\A" matches only at input start, so the whole body comes back as one token.
        Scanner scanner = new Scanner(connection.getInputStream()).useDelimiter("\\A");
        String response = scanner.hasNext() ? scanner.next() : "";
        // Disconnecting only after the body has been read keeps the stream from being cut short.
        connection.disconnect();
        return response;
    }

    /** POSTs the JSON payload; InstaDownload and ScheduledSmsReceiver send theirs here too. */
    static HttpURLConnection postJson(String endpoint, JSONObject payload) throws IOException {
        // Opens a fresh connection per call; nothing is sent until the output stream is requested
        // below.
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("content-type", "application/json");
        // Needed before getOutputStream so the connection carries a request body.
        connection.setDoOutput(true);

        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        // payload.toString() is compact JSON; the writer uses the platform default charset, which
        // on Android is UTF-8.
        writer.write(payload.toString());
        writer.flush();
        writer.close();
        // The request completes when the caller reads the response, e.g. with getResponseCode.
        return connection;
    }
}
