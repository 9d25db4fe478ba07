/*
 * Drives downloadVid and InstaDownload under Robolectric against a MockWebServer. The server
 * serves a version document listing the youtube and instagram endpoints, and answers those
 * endpoints with a status and body each test chooses. getLink types a link and presses Get link
 * until an endpoint has been called, then waits for the screen's answer. onlyDownload returns the
 * single DownloadManager request a download click made. The answer latch lets a test hold the
 * endpoint's reply while the screen is destroyed.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** YouTube and Instagram downloads (jobs 11 and 12), against the versionUrl document's endpoints. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {
    /**
     * The media URLs the replies name; the tests compare download URIs against these strings.
     */
    private static final String MEDIA = "http://127.0.0.1:8765/media/";
    /**
     * Counts calls to either endpoint. getLink stops clicking once it is above zero, and one test
     * waits on it to know a request is in flight.
     */
    private final AtomicInteger endpointCalls = new AtomicInteger();
    /** The endpoints answer once this is open. */
    private CountDownLatch answer = new CountDownLatch(0);

    private void endpointAnswers(int status, String body) throws Exception {
        startServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The version document is always served with 200, whatever status the test chose,
                // so the endpoint lookup succeeds and only the media request can fail.
                if (request.getPath().equals("/version.json")) {
                    return json(200, "{\"version\": \"1.0\", \"download\": {\"links\": [{"
                            + "\"youtube\": \"http://127.0.0.1:8765/youtube\", \"instagram\": \"http://127.0.0.1:8765/instagram\"}]}}");
                }
                if (request.getPath().equals("/youtube") || request.getPath().equals("/instagram")) {
                    endpointCalls.incrementAndGet();
                    try {
                        // Blocks the server's dispatch thread, not the main looper, so the screen
                        // keeps running while the reply is held.
                        answer.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return json(status, body);
                }
                // Any other path gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** Asks for the link's media once the endpoint is known, and waits until the screen answers. */
    private void getLink(Activity activity, String link, java.util.function.BooleanSupplier answered) throws Exception {
        ((EditText) activity.findViewById(R.id.VidLink)).setText(link);
        waitFor(() -> {
            // Clicking again while no endpoint call has arrived covers a first press made before
            // the endpoint URL was known, which InstaDownload turns away with a wait toast.
            if (endpointCalls.get() == 0) activity.findViewById(R.id.GetLinkBtn).performClick();
            return answered.getAsBoolean();
        });
    }

    private static DownloadManager.Request onlyDownload(Activity activity) {
        ShadowDownloadManager dm = shadowOf(activity.getSystemService(DownloadManager.class));
        // Exactly one request must exist; none, or a second one, fails here.
        assertEquals(1, dm.getRequestCount());
        return dm.getRequest(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The slash in the title tests how the file name is built; quality 720p and size 5.2 reappear
     * in the qualitySizeText line.
     */
    private static final String VIDEO = "{\"thumb\": \"" + MEDIA + "thumb.jpg\", \"title\": \"AC/DC Live\", \"urls\": [{\"url\": \""
            + MEDIA + "video.mp4\", \"quality\": \"720p\", \"size\": \"5.2\"}]}";

    @Test
    public void youtubeLinkShowsInfoAndDownloads() throws Exception {
        endpointAnswers(200, VIDEO);
        downloadVid activity = Robolectric.buildActivity(downloadVid.class).setup().get();
        getLink(activity, "https://youtu.be/abcdef", () -> activity.findViewById(R.id.titleText).getVisibility() == View.VISIBLE);

        assertEquals("AC/DC Live", text(activity, R.id.titleText));
        assertEquals("Quality: 720p | Size: 5.2MB", text(activity, R.id.qualitySizeText));
        activity.findViewById(R.id.downloadBtn).performClick();
        assertEquals(MEDIA + "video.mp4", shadowOf(onlyDownload(activity)).getUri().toString());
        // A slash in the title names no folder: the file stays in Downloads.
        assertTrue(shadowOf(onlyDownload(activity)).getDestination().toString()
                .endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/AC_DC Live.mp4"));

        // The browser button starts an activity whose data is the same media URL.
        activity.findViewById(R.id.downloadInBrowser).performClick();
        assertEquals(MEDIA + "video.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void youtubeRefusesOtherLinksAndHidesPanelOnFailure() throws Exception {
        // Status 500 with an empty object: the screen must report failure and keep the result
        // panel hidden.
        endpointAnswers(500, "{}");
        downloadVid activity = Robolectric.buildActivity(downloadVid.class).setup().get();
        ((EditText) activity.findViewById(R.id.VidLink)).setText("https://example.com/watch?v=abcdef");
        // This first click is refused by the link check, so no request is made for it.
        activity.findViewById(R.id.GetLinkBtn).performClick();
        assertEquals("Please enter a valid YouTube link", ShadowToast.getTextOfLatestToast());

        getLink(activity, "https://www.youtube.com/watch?v=abcdef",
                () -> "Failed to get video. Try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.thumbnailImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.downloadBtn).getVisibility());
    }

    @Test
    public void leavingWhileInfoLoadsDropsTheAnswer() throws Exception {
        // The latch of one holds the endpoint's reply until countDown, so the reply arrives only
        // after destroy.
        answer = new CountDownLatch(1);
        endpointAnswers(200, VIDEO);
        ActivityController<downloadVid> screen = Robolectric.buildActivity(downloadVid.class).setup();
        // Waits only until the request has reached the server, not for an answer.
        getLink(screen.get(), "https://youtu.be/abcdef", () -> endpointCalls.get() > 0);
        screen.pause().stop().destroy();
        answer.countDown();
        // Gives the worker thread time to read the reply and post its UI update, which idle then
        // runs. The title staying GONE shows the update was dropped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.get().findViewById(R.id.titleText).getVisibility());
    }

    /**
     * id, size, video and audio are the four fields InstaDownload reads; size 1.25 becomes Size:
     * 1.25MB.
     */
    private static final String REEL = "{\"id\": \"C1abc\", \"size\": \"1.25\", \"video\": \"" + MEDIA
            + "video.mp4\", \"audio\": \"" + MEDIA + "audio.mp3\"}";

    @Test
    public void reelShowsInfoPlaysVideoAndDownloads() throws Exception {
        endpointAnswers(200, REEL);
        InstaDownload activity = Robolectric.buildActivity(InstaDownload.class).setup().get();
        getLink(activity, "https://www.instagram.com/reel/C1abc/", () -> activity.findViewById(R.id.ReelId).getVisibility() == View.VISIBLE);

        assertEquals("Reel ID: C1abc", text(activity, R.id.ReelId));
        assertEquals("Size: 1.25MB", text(activity, R.id.FileSize));
        // Video is the default choice, so the video preview shows and the audio player stays
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoPreview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.audioPlayerLayout).getVisibility());
        activity.findViewById(R.id.downloadBtn).performClick();
        assertEquals(MEDIA + "video.mp4", shadowOf(onlyDownload(activity)).getUri().toString());
        // The destination ends in the id with .mp4, since C1abc has no slash to replace.
        assertTrue(shadowOf(onlyDownload(activity)).getDestination().toString().endsWith("/C1abc.mp4"));
    }

    @Test
    public void reelAudioOnlyPlaysPausesAndFollowsSeekBar() throws Exception {
        // Registers a 2000 ms duration for the audio URL, so ShadowMediaPlayer can prepare it; the
        // 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + "audio.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        endpointAnswers(200, REEL);
        InstaDownload activity = Robolectric.buildActivity(InstaDownload.class).setup().get();
        // Audio only is chosen before the reel loads, so the first preview is already the audio
        // player.
        activity.findViewById(R.id.audioOnlyOption).performClick();
        getLink(activity, "https://www.instagram.com/reel/C1abc/", () -> activity.findViewById(R.id.ReelId).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.audioPlayerLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videoPreview).getVisibility());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Idling runs the prepared callback, which sets the seek bar's maximum to the duration.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, seekBar.getMax());

        ImageButton playPause = activity.findViewById(R.id.playPauseButton);
        playPause.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        // A second of main-looper time lets seekUpdater fire at 0, 500 and 1000 ms while the
        // player runs, so progress reaches at least 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(seekBar.getProgress() >= 500);
        playPause.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // The download follows the current choice: the audio URL, saved as .mp3.
        activity.findViewById(R.id.downloadBtn).performClick();
        assertEquals(MEDIA + "audio.mp3", shadowOf(onlyDownload(activity)).getUri().toString());
        assertTrue(shadowOf(onlyDownload(activity)).getDestination().toString().endsWith("/C1abc.mp3"));
    }

    @Test
    public void reelRefusesOtherLinksAndReportsFailure() throws Exception {
        endpointAnswers(500, "{}");
        InstaDownload activity = Robolectric.buildActivity(InstaDownload.class).setup().get();
        ((EditText) activity.findViewById(R.id.VidLink)).setText("https://youtu.be/abcdef");
        activity.findViewById(R.id.GetLinkBtn).performClick();
        assertEquals("Please enter a valid Instagram link", ShadowToast.getTextOfLatestToast());

        getLink(activity, "https://www.instagram.com/reel/C1abc/",
                () -> "Failed to get reel. Try again later.".equals(ShadowToast.getTextOfLatestToast()));
        // The result stays hidden because hideResult ran before the request.
        assertEquals(View.GONE, activity.findViewById(R.id.ReelId).getVisibility());
    }
}
