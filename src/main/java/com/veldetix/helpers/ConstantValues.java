/*
 * Holds shared static settings: storage path names, the API base and auth values, the surah and
 * verse totals that SyncHelper compares table sizes against, and keys for stored preferences.
 */
package com.veldetix.helpers;

public class ConstantValues {

    public static String SurahPath = "surah";
    public static String AyetPath = "ayet";
    // ENDPOINT
    public static String ApiUrl = "https://meal-api.example/api/";
    public static String AuthId = "YOUR_AUTH_ID";
    /**
     * SyncHelper treats the local data as incomplete whenever the Surah or Verse table size
     * differs from these totals, and then downloads everything again.
     */
    public static int SurahCount = 114;
    public static int VerseCount = 6236;


    // TEXT KEYS
    public static String TurkishTextSizeKey = "turkishtextsizekey";
    public static String ArabicTextSizeKey = "arabictextsizekey";
    public static String CommentsTextSizeKey = "commentstextsizekey";

    // SURAH_BOOKMARK
    public static String SurahBookMarkKey ="lastknowverse";
    public static String IntroKey = "intro";

    public static String RadioUrl = "http://radio.example:22344/listen.mp3";
}
