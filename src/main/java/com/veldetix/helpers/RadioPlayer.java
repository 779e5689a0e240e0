package com.veldetix.helpers;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.veldetix.interfaces.IRadioCallBack;

/**
 * One static MediaPlayer and state flag shared by the whole app.
 */
public class RadioPlayer {
    private static MediaPlayer mediaPlayer;
    public static boolean isPlaying = false;

    /**
     * Toggles playback: it creates and starts the player when stopped, and stops and releases it
     * when playing. Returns the isPlaying field, which is always false after a stop.
     */
    public static boolean playAudio(Context context, String url, IRadioCallBack radioCallBack) throws Exception {
        if(mediaPlayer == null)
        {
            // initializing media player
            mediaPlayer = MediaPlayer.create(context, Uri.parse(url));
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPlaying = false;
                    // An errored player can't start again, so the next call builds a fresh one.
                    killMediaPlayer();
                    radioCallBack.onError(true);
                    // Returning false would also make MediaPlayer call its OnCompletionListener,
                    // but the released player has none.
                    return false;
                }
            });

            // notify the caller once the stream is ready
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    isPlaying = true;
                    if(radioCallBack !=null) {
                        radioCallBack.onStreamStared(true);
                    }
                }
            });

        }
        // The state is read before toggling, so the branch below decides between start and stop.
        isPlaying =  mediaPlayer.isPlaying();
        if (!mediaPlayer.isPlaying()){
            mediaPlayer.start();
            // create() has already prepared the player, so onPrepared does not come.
            isPlaying = true;
            radioCallBack.onStreamStared(true);
        } else{
            isPlaying = false;
            // Releasing and clearing the player means the next call builds a fresh one from url.
            killMediaPlayer();
            radioCallBack.onStreamEnded(true);
        }
        return isPlaying;
    }

    /**
     * The order is reset, then release, then clear the field. If either call throws, the exception
     * is printed and the field keeps the old player.
     */
    public static void killMediaPlayer() {
        if(mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                isPlaying = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
