/*
 * Drives the radio through the play/pause button on the notifications destination and inspects
 * RadioPlayer's static media player by reflection, covering play and stop, a playback error and a
 * missing network. The last test delivers messaging intents to LocalFirebaseMessagingService and
 * checks which notifications it posts. Because the player lives in a static field, each test ends
 * by killing it.
 */
package com.veldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.veldetix.activities.MainActivity;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.RadioPlayer;
import com.veldetix.services.LocalFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioAndPushTest {

    /**
     * Without this, the static player from one test would still exist when the next test starts.
     */
    @After
    public void stopRadio() {
        RadioPlayer.killMediaPlayer();
    }

    @Test
    public void radioPlaysTheStreamAndASecondPressStopsIt() throws Exception {
        Button button = radioButton();
        button.performClick();
        // Read only after the press, since the press is what creates the player.
        MediaPlayer player = player();
        assertTrue(player.isPlaying());
        assertEquals(button.getContext().getString(R.string.radio_button_pause), button.getText().toString());
        // The data source must equal the radio URL that AppHost.setUp registered with
        // ShadowMediaPlayer.
        assertEquals(DataSource.toDataSource(ConstantValues.RadioUrl), shadowOf(player).getDataSource());

        button.performClick();
        // A second press must stop and release the player, leaving RadioPlayer's field null.
        assertNull("stopped and released", player());
        assertEquals(button.getContext().getString(R.string.radio_button_play), button.getText().toString());
    }

    @Test
    public void radioErrorToastsAndTheNextPressPlaysAgain() throws Exception {
        Button button = radioButton();
        button.performClick();
        // As on a device, a player in the error state refuses to start.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Fires the player's error listener with a server-died code, as a failed stream would.
        shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(button.getContext().getString(R.string.radio_onerrormessage), ShadowToast.getTextOfLatestToast());
        assertEquals(button.getContext().getString(R.string.radio_button_play), button.getText().toString());

        // Since the errored player refuses to start, this assertion holds only if the press after
        // an error builds a fresh player.
        button.performClick();
        assertTrue(player().isPlaying());
    }

    @Test
    public void radioWithoutNetworkToastsAndMakesNoPlayer() throws Exception {
        Button button = radioButton();
        // Clearing the active network info makes the connectivity check see no network.
        shadowOf((ConnectivityManager) button.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals(button.getContext().getString(R.string.nonetwork_connetion), ShadowToast.getTextOfLatestToast());
        // With no network, the press must not create a player at all.
        assertNull(player());
    }

    @Test
    public void notificationMessagePostsANotificationThatOpensTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // First checks that the manifest routes the messaging event action to
        // LocalFirebaseMessagingService.
        assertEquals(LocalFirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // An intent with only a data extra and no notification keys; the service must post nothing
        // for it.
        Robolectric.buildService(LocalFirebaseMessagingService.class, new Intent(event).putExtra("surah", "1")).create().startCommand(0, 1);
        assertEquals("a data-only message shows nothing", 0, shadowOf(notifications).size());

        // Title and body extras under notification keys; the posted notification must carry them
        // unchanged.
        Intent message = new Intent(event).putExtra("notification.title", "Yeni sûre").putExtra("notification.body", "Veritabanını güncelleyin.");
        Robolectric.buildService(LocalFirebaseMessagingService.class, message).create().startCommand(0, 2);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("notification_channel", notification.getChannelId());
        assertEquals("Yeni sûre", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Veritabanını güncelleyin.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification also needs the app's small icon and a content intent that opens
        // MainActivity.
        assertEquals(R.drawable.globalicon, notification.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Launches a synced main screen, switches to the notifications destination and idles the
     * looper so that screen's views exist before the button is looked up.
     */
    private static Button radioButton() throws Exception {
        MainActivity main = AppHost.launchMain();
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.btnPlayPause);
    }

    /**
     * Reads RadioPlayer's private static mediaPlayer; the tests treat null as no player.
     */
    private static MediaPlayer player() throws ReflectiveOperationException {
        Field field = RadioPlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }
}
