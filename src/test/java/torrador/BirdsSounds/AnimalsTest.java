/*
 * Drives the Animals activity under Robolectric as a user would and checks what follows. Each test
 * starts from a freshly set-up activity, picks a bird in the gallery, then taps or long-presses
 * the preview. It then inspects views, the activity's player field, ringtone settings, inserted
 * media rows or the wallpaper. The helpers share the fields that launch fills, and pick has to run
 * before tapPreview or choose, since those act on the last picked bird. Delayed work in the
 * activity runs only as idle advances the main looper clock.
 */
package torrador.BirdsSounds;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import torrador.BirdsSounds_and_Ringtones.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {
    /**
     * Gallery positions passed to pick; the pick test expects position 4 to show the barnowl
     * drawable.
     */
    private static final int BARN_OWL = 4;
    private static final int BLUE_JAY = 10;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Animals> controller;
    private Animals activity;
    private Gallery gallery;
    private ImageView preview;

    /** Stands for the media provider that setRingtone was written for, which takes _data. */
    public static class MediaRows extends ContentProvider {
        /**
         * Every insert appends its values here in call order, so rows.get(0) is the first insert
         * the activity makes.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the row count after adding, so the first insert yields the given uri with
            // /1 appended and the second with /2.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void launch() {
        // Every data source reports a 500 ms duration and no preparation delay, so the shadow
        // player accepts any sound the activity loads. It is set before setup so it also covers
        // players created during launch.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        controller = Robolectric.buildActivity(Animals.class).setup();
        activity = controller.get();
        gallery = activity.findViewById(R.id.gallery1);
        preview = activity.findViewById(R.id.imageView1);
    }

    /**
     * Advances the main looper clock by millis and runs every task due within that span; this is
     * how the tests reach the activity's delayed hiding and playing.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks button3 first because the show test finds the gallery visible only after that click.
     * performItemClick needs a child view, so one is built from the adapter with no recycled view,
     * and the position doubles as the row id.
     */
    private void pick(int position) {
        activity.findViewById(R.id.button3).performClick();
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
    }

    private void tapPreview() {
        // Waits 2000 ms before tapping, since the tests treat a tap right after a pick
        // differently: there the player held before idling is still the same object afterwards.
        idle(2000);
        preview.performClick();
    }

    private void choose(int item) {
        // The long press is expected to open a four-item list dialog: items 0, 1 and 2 set the
        // ringtone, notification and alarm sounds, and 3 sets the wallpaper.
        preview.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void showButtonShowsTheGalleryOfAllBirds() {
        View showButton = activity.findViewById(R.id.button3);
        showButton.performClick();
        assertEquals(View.GONE, showButton.getVisibility());
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(88, gallery.getAdapter().getCount());
    }

    @Test
    public void pickShowsTheBirdThenHidesTheGalleryUnlessTouched() {
        pick(BARN_OWL);
        assertEquals(R.drawable.barnowl, shadowOf(preview.getDrawable()).getCreatedFromResId());
        // With no touch, the gallery is expected to be hidden and the show button back 3000 ms
        // after a pick.
        idle(3000);
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button3).getVisibility());

        pick(BLUE_JAY);
        // An ACTION_DOWN at (1, 1) counts as a touch, and after it the same 3000 ms leave the
        // gallery visible.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(3000);
        assertEquals(View.VISIBLE, gallery.getVisibility());
    }

    @Test
    public void tapPlaysThePickedBirdsSound() {
        pick(BARN_OWL);
        tapPreview();
        // The shadow records the raw resource the player was created from, which ties the sound to
        // the picked bird.
        assertEquals(R.raw.barnowl, shadowOf(activity.player).getSourceResId());
        assertTrue(activity.player.isPlaying());

        // A second pick followed by an immediate tap: the player captured at once must be the same
        // object 2000 ms later.
        pick(BARN_OWL);
        preview.performClick();
        MediaPlayer early = activity.player;
        idle(2000);
        assertSame(early, activity.player);
    }

    @Test
    public void longPressSetsTheSoundOrTheWallpaper() {
        MediaRows media = new MediaRows();
        // Registering MediaRows under the MediaStore authority routes the activity's media inserts
        // into media.rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        pick(BARN_OWL);

        // The expected uri names the raw resource by its numeric id, not its file name; the row's
        // title is that same number as text.
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/raw/" + R.raw.barnowl);
        choose(0);
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(String.valueOf(R.raw.barnowl), media.rows.get(0).getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(media.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        choose(1);
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        choose(2);
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));

        choose(3);
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        // The system wallpaper bitmap is expected to be 96 pixels wide.
        assertEquals(96, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void longPressWithoutWriteSettingsOpensTheGrantScreen() {
        // Marks the write-settings app op as errored for this uid and package, so the app counts
        // as not allowed to write system settings.
        Shadow.<ShadowAppOpsManager>extract(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        pick(BARN_OWL);
        choose(0);
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        // With the op refused, no ringtone setting is written, so the default ringtone uri stays
        // null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void backStopsTheSoundAndCloses() {
        pick(BARN_OWL);
        tapPreview();
        MediaPlayer playing = activity.player;
        activity.onBackPressed();
        // State END shows the shadow player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyReleasesTheSoundAndCreatesNoOther() {
        pick(BARN_OWL);
        preview.performClick();
        MediaPlayer playing = activity.player;
        // Runs pause, stop and destroy in the order Android does.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        idle(2000);
        // After destroy, 2000 ms of idling must leave the player field null, so no player is made
        // once the activity is gone.
        assertNull(activity.player);
    }
}
