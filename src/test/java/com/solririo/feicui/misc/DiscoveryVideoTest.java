/*
 * Tests the vertical video feed of DiscoveryVideoActivity with Robolectric's ShadowMediaPlayer.
 * Scrolling by one list height moves to the next page, whose video must start playing while the
 * one left behind stops. The media-info provider makes every source playable. swipe and idle
 * advance the main looper by whole seconds, so scrolling and player callbacks finish before each
 * check.
 */
package com.solririo.feicui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solririo.feicui.AppTest;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.DiscoveryVideoActivity;
import com.solririo.feicui.view.MySurfaceView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

public class DiscoveryVideoTest extends AppTest {

    /** Swiping on plays the page in view; a tap pauses it and shows the play icon; the page left behind is released. */
    @Test
    public void feed() {
        // The host's media: every raw video is 1 s long, ready at once, and reports its first frame.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Each source lasts 1000 ms and is ready with no preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            // The rendering-start info arrives at 1 ms; after it the thumbnail is expected to be
            // hidden, with alpha 0.
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        DiscoveryVideoActivity activity = started(DiscoveryVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.discovery_recyclerView);

        // The first swipe moves from page 0 to page 1.
        swipe(list);
        // After a full-height scroll only the visible page is the first child, at adapter position
        // 1.
        View page = list.getChildAt(0);
        assertEquals(1, list.getChildAdapterPosition(page));
        MySurfaceView video = page.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        assertEquals(0f, page.findViewById(R.id.img_thumb).getAlpha(), 0.01f);

        page.performClick();
        // One second lets the posted pause and the play-icon change run.
        idle(1);
        assertFalse(video.isPlaying());
        // A paused page shows the play icon at alpha 0.7.
        assertEquals(0.7f, page.findViewById(R.id.img_play).getAlpha(), 0.01f);
        page.performClick();
        idle(1);
        assertTrue(video.isPlaying());

        swipe(list);
        // The second swipe lands on page 2: the kept page-1 video has stopped and the new page's
        // video plays.
        assertEquals(2, list.getChildAdapterPosition(list.getChildAt(0)));
        assertFalse(video.isPlaying());
        assertTrue(((MySurfaceView) list.getChildAt(0).findViewById(R.id.video_view)).isPlaying());
    }

    private static void swipe(RecyclerView list) {
        // Scrolling by exactly the list's height moves one full page.
        list.smoothScrollBy(0, list.getHeight());
        // Three seconds cover the smooth scroll and the playback start that follows it.
        idle(3);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
