/*
 * Fetches an Instagram reel's details from a remote endpoint, previews its video or audio, and
 * hands the chosen file to DownloadManager. The endpoint URL is resolved on a background thread
 * through downloadVid.fetchEndpoint and kept in instaApiUrl. Get link posts the typed link there
 * with downloadVid.postJson, and the reply's id, size, video and audio fields are applied on the
 * UI thread. showPreview, togglePlayback and stopPlayback share one MediaPlayer and the
 * seekUpdater runnable, and stopPlayback runs before every new preview so the previous player is
 * released. A connectivity receiver sends the user to NoInternetActivity whenever the network is
 * lost.
 */
package com.soltarix.tool;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class InstaDownload extends AppCompatActivity {
    private EditText vidLink;
    private Button getLinkBtn, downloadBtn;
    private TextView reelIdText, fileSizeText;
    private RadioButton audioOnlyOption;
    private VideoView videoPreview;
    private LinearLayout audioPlayerLayout;
    private ImageButton playPauseButton;
    private SeekBar seekBar;

    /**
     * Volatile because fetchApiUrl writes it from a background thread while the click handler
     * reads it on the UI thread. Null means the endpoint is not known yet.
     */
    private volatile String instaApiUrl = null;
    /**
     * All three are set together from one reply on the UI thread. A null reelId means no result is
     * shown, which the media type listener relies on.
     */
    private String reelId, videoUrl, audioUrl;
    private MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so seekUpdater runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every 500 ms only while playing. Once paused or finished it
            // stops, and togglePlayback posts it again on the next start.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every connectivity change while registered. Only a lost connection acts: it
            // opens the offline screen, then closes this one.
            if (!CheckInternet.getNetworkInfo(context).equals("connected")) {
                startActivity(new Intent(InstaDownload.this, NoInternetActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so an offline start never builds the views or registers
        // the receiver; onDestroy tolerates the missing registration.
        if (!CheckInternet.getNetworkInfo(this).equals("connected")) {
            startActivity(new Intent(this, NoInternetActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_insta_download);
        registerReceiver(
                internetReceiver,
                new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );

        vidLink = findViewById(R.id.VidLink);
        getLinkBtn = findViewById(R.id.GetLinkBtn);
        downloadBtn = findViewById(R.id.downloadBtn);
        reelIdText = findViewById(R.id.ReelId);
        fileSizeText = findViewById(R.id.FileSize);
        RadioGroup mediaTypeGroup = findViewById(R.id.mediaTypeGroup);
        audioOnlyOption = findViewById(R.id.audioOnlyOption);
        videoPreview = findViewById(R.id.videoPreview);
        audioPlayerLayout = findViewById(R.id.audioPlayerLayout);
        playPauseButton = findViewById(R.id.playPauseButton);
        seekBar = findViewById(R.id.seekBar);

        // hideResult touches the views and the player, so it must come after every findViewById.
        // fetchApiUrl starts at once so the endpoint is likely known by the first click.
        hideResult();
        fetchApiUrl();

        mediaTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching between video and audio rebuilds the preview only once a reel is loaded;
            // before that there is nothing to play.
            if (reelId != null) showPreview();
        });
        playPauseButton.setOnClickListener(v -> togglePlayback());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by seekUpdater or stopPlayback reports
                // fromUser false and is ignored, so the player is not sent back to its own
                // position.
                if (fromUser && mediaPlayer != null) mediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        downloadBtn.setOnClickListener(v -> download());

        getLinkBtn.setOnClickListener(v -> {
            String reelUrl = vidLink.getText().toString().trim();
            // A plain substring test: any text containing instagram.com passes, and everything
            // else is refused before a request is made.
            if (!reelUrl.contains("instagram.com")) {
                Toast.makeText(this, "Please enter a valid Instagram link", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks for the endpoint again, in case the first lookup failed or is still running.
            // This click is dropped, and the user must press again.
            if (instaApiUrl == null) {
                Toast.makeText(this, "Please wait, loading API...", Toast.LENGTH_SHORT).show();
                fetchApiUrl();
                return;
            }
            // Clears the previous reel and stops playback before the request, so a failed request
            // leaves nothing stale on screen.
            hideResult();

            new Thread(() -> {
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("urls", reelUrl);
                    HttpURLConnection connection = downloadVid.postJson(instaApiUrl, payload);

                    // Any status but 200 reports failure without reading the body. A 200 reply
                    // missing any of the four string fields throws JSONException and lands in the
                    // catch.
                    if (connection.getResponseCode() == 200) {
                        JSONObject json = new JSONObject(downloadVid.readBody(connection));
                        String id = json.getString("id");
                        String size = json.getString("size");
                        String video = json.getString("video");
                        String audio = json.getString("audio");
                        runOnUiThread(() -> {
                            // The thread may finish after the user has left; isDestroyed drops the
                            // reply so destroyed views are not updated.
                            if (isDestroyed()) return;
                            reelId = id;
                            videoUrl = video;
                            audioUrl = audio;
                            reelIdText.setText("Reel ID: " + id);
                            fileSizeText.setText("Size: " + size + "MB");
                            reelIdText.setVisibility(View.VISIBLE);
                            fileSizeText.setVisibility(View.VISIBLE);
                            downloadBtn.setVisibility(View.VISIBLE);
                            showPreview();
                        });
                    } else {
                        runOnUiThread(() -> Toast.makeText(this, "Failed to get reel. Try again later.", Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    Log.e("InstaDownload", "Error: " + e);
                    runOnUiThread(() -> Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }).start();
        });
    }

    private void fetchApiUrl() {
        new Thread(() -> {
            // A null result leaves instaApiUrl as it was, so a later click retries the lookup.
            String endpoint = downloadVid.fetchEndpoint(this, "instagram");
            if (endpoint != null) {
                instaApiUrl = endpoint;
            }
        }).start();
    }

    private void hideResult() {
        stopPlayback();
        reelId = null;
        reelIdText.setVisibility(View.GONE);
        fileSizeText.setVisibility(View.GONE);
        videoPreview.setVisibility(View.GONE);
        audioPlayerLayout.setVisibility(View.GONE);
        downloadBtn.setVisibility(View.GONE);
    }

    /** Video and audio with videoAudioOption, a play/pause player with a seek bar for audio only. */
    private void showPreview() {
        // Releases any previous player first, so switching type or loading another reel never
        // leaves two players alive.
        stopPlayback();
        if (audioOnlyOption.isChecked()) {
            videoPreview.setVisibility(View.GONE);
            audioPlayerLayout.setVisibility(View.VISIBLE);
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioUrl);
                // prepareAsync returns at once, and the seek bar's range is set only when
                // preparation ends, in milliseconds: a 2000 ms track gives max 2000. Playback
                // waits for the play button.
                mediaPlayer.setOnPreparedListener(mp -> seekBar.setMax(mp.getDuration()));
                mediaPlayer.setOnCompletionListener(mp -> playPauseButton.setImageResource(R.drawable.ic_play));
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A failing data source only shows a toast; the audio panel stays visible.
                Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            audioPlayerLayout.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);
            // The video preview starts playing at once, unlike the audio player.
            videoPreview.setVideoURI(Uri.parse(videoUrl));
            videoPreview.start();
        }
    }

    private void togglePlayback() {
        // There is nothing to toggle before an audio preview exists, or after stopPlayback has
        // released it.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else {
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.ic_pause);
            // Uses post rather than postDelayed, so the bar updates right away and then every 500
            // ms.
            handler.post(seekUpdater);
        }
    }

    private void stopPlayback() {
        // Callbacks are removed before release, so seekUpdater never calls into a released player.
        handler.removeCallbacks(seekUpdater);
        videoPreview.stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playPauseButton.setImageResource(R.drawable.ic_play);
        // Resets the button and bar, so a new preview starts in the play state at zero.
        seekBar.setProgress(0);
    }

    private void download() {
        try {
            // The URL and extension come from the same audio-only state: audio gives audioUrl
            // saved as .mp3, otherwise videoUrl saved as .mp4.
            boolean audioOnly = audioOnlyOption.isChecked();
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(audioOnly ? audioUrl : videoUrl));
            request.setTitle("Reel " + reelId);
            request.setDescription(audioOnly ? "Downloading audio..." : "Downloading video...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    reelId.replace('/', '_') + (audioOnly ? ".mp3" : ".mp4")
            );
            dm.enqueue(request);
            Toast.makeText(this, "Download started...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Download failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updater before releasing the player; the receiver is unregistered afterwards
        // either way.
        if (mediaPlayer != null) {
            handler.removeCallbacks(seekUpdater);
            mediaPlayer.release();
        }
        try {
            unregisterReceiver(internetReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was never registered when onCreate left early
        }
    }
}
