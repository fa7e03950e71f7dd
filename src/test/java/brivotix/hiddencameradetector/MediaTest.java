/*
 * Robolectric tests for the home screen's file tabs. Before each test, files go into the emulated
 * public Movies, Music and Pictures folders, and the metadata shadow learns their durations and a
 * video frame; each test opens MainActivity, clicks a tab and inspects the cards. Where a tab
 * holds two files their order is not relied on, so values are compared as sets.
 */
package brivotix.hiddencameradetector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import brivotix.hiddencameradetector.Activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Video, Photo and Audio lists on the home screen, opening a file and selecting files. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private File video;

    /**
     * Writes a real 4x4 PNG, then pads it with zero bytes up to exactly size bytes; size must be
     * at least the PNG's own length, or the array size goes negative and throws.
     */
    private static File write(String folder, String name, int size) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[size - (int) out.getChannel().position()]);
        }
        return file;
    }

    @Before
    public void makeFiles() throws IOException {
        // The flag is static, so a selection left by one test could otherwise start the next in
        // selection mode.
        MainActivity.isActionMode = false;
        video = write(Environment.DIRECTORY_MOVIES, "clip.final.mp4", 1572864);
        // 65000 ms is the duration the Video card should show as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // The shadow's getFrameAtTime() asks for the frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        File song = write(Environment.DIRECTORY_MUSIC, "song.mp3", 2048);
        // 3725000 ms is 3725 s, one hour, two minutes and five seconds, shown as 1:02:05.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        write(Environment.DIRECTORY_PICTURES, "a.png", 500);
        write(Environment.DIRECTORY_PICTURES, "b.png", 600);
        // A subfolder the Photo tab must leave out of its list.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "folder").mkdir();
    }

    /**
     * Opens a fresh home screen, clicks one tab button and runs pending main-thread work so the
     * list is laid out.
     */
    private static MainActivity tab(int button) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static View card(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * The thumbnail appears only after background work, so this polls up to 100 rounds, each
     * sleeping 20 ms and advancing the main looper by 100 ms.
     */
    private static void assertThumbnailDrawn(View card) throws InterruptedException {
        ImageView thumbnail = (ImageView) card.findViewById(R.id.ivThumbnail);
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(thumbnail.getDrawable());
    }

    /**
     * A card counts as selected when its background is a plain colour equal to the accent colour.
     */
    private static boolean selected(View card) {
        return card.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) card.getBackground()).getColor() == card.getResources().getColor(R.color.colorAccent);
    }

    /**
     * 1572864 bytes is 1.5 × 1048576, hence 1.50 MB, and 2048 bytes is 2.00 KB; the name is cut at
     * its first dot, so clip.final.mp4 shows as clip.
     */
    @Test
    public void eachTabListsItsFilesWithThumbnailDurationNameAndSize() throws Exception {
        MainActivity main = tab(R.id.video);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("clip", text(card(main, 0), R.id.tvFileName));
        assertEquals("01:05", text(card(main, 0), R.id.tvFileDuration));
        assertEquals("1.50 MB", text(card(main, 0), R.id.tvFileSize));
        assertThumbnailDrawn(card(main, 0));

        main = tab(R.id.audio);
        assertEquals("1:02:05", text(card(main, 0), R.id.tvFileDuration));
        assertEquals("2.00 KB", text(card(main, 0), R.id.tvFileSize));
        assertThumbnailDrawn(card(main, 0));

        main = tab(R.id.photo);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(new HashSet<>(Arrays.asList("a", "b")),
                new HashSet<>(Arrays.asList(text(card(main, 0), R.id.tvFileName), text(card(main, 1), R.id.tvFileName))));
        // Photos have no duration, so that field is hidden rather than left blank.
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.tvFileDuration).getVisibility());
        assertTrue(text(card(main, 0), R.id.tvFileSize).matches("[56]00 B"));
        assertThumbnailDrawn(card(main, 1));
    }

    /**
     * cover.jpg gets no duration metadata, so its card shows an empty duration beside the song's
     * 1:02:05.
     */
    @Test
    public void aFileWithNoDurationIsListedWithoutOne() throws IOException {
        write(Environment.DIRECTORY_MUSIC, "cover.jpg", 300);
        MainActivity main = tab(R.id.audio);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(new HashSet<>(Arrays.asList("", "1:02:05")),
                new HashSet<>(Arrays.asList(text(card(main, 0), R.id.tvFileDuration), text(card(main, 1), R.id.tvFileDuration))));
    }

    @Test
    public void aTapOpensTheFileInAViewer() {
        MainActivity main = tab(R.id.video);
        card(main, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("file://" + video.getPath()), intent.getData());
        assertEquals("video/*", intent.getType());
    }

    /**
     * Each tap toggles a card and the title counts the selection; dropping the last item ends
     * selection mode without closing the screen.
     */
    @Test
    public void aLongPressSelectsAndRemovingTheLastItemLeavesSelection() {
        MainActivity main = tab(R.id.photo);
        card(main, 0).performLongClick();
        assertTrue(MainActivity.isActionMode);
        assertEquals("1 item selected", main.toolbar.getTitle().toString());
        card(main, 1).performClick();
        assertEquals("2 items selected", main.toolbar.getTitle().toString());
        assertTrue(selected(card(main, 1)));

        card(main, 0).performClick();
        assertEquals("1 item selected", main.toolbar.getTitle().toString());
        card(main, 1).performClick();
        assertFalse(MainActivity.isActionMode);
        assertEquals(main.getTitle(), main.toolbar.getTitle());
        assertFalse(main.isFinishing());
    }

    /**
     * Binds card 0's holder to file 1 and card 1's holder to file 0; the selected look must follow
     * file 0 to its new card.
     */
    @Test
    public void aRecycledCardShowsWhetherItsNewFileIsSelected() {
        MainActivity main = tab(R.id.photo);
        card(main, 0).performLongClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card(main, 0)), 1);
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card(main, 1)), 0);
        assertFalse(selected(card(main, 0)));
        assertTrue(selected(card(main, 1)));
    }

    /**
     * The first back press only resets selection mode, its counter, title and navigation icon; the
     * second finishes the screen.
     */
    @Test
    public void theBackKeyLeavesSelectionBeforeLeavingTheScreen() {
        MainActivity main = tab(R.id.photo);
        card(main, 0).performLongClick();
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(MainActivity.isActionMode);
        assertEquals(0, main.selectedItemsCounter);
        assertEquals(main.getTitle(), main.toolbar.getTitle());
        assertEquals(null, main.toolbar.getNavigationIcon());
        assertFalse(selected(card(main, 0)));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
