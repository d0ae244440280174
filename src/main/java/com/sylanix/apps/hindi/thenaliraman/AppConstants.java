/*
 * String keys shared by the activities: the LAST_READ_* names key the last reading position and
 * display settings in SharedPreferences, and LAST_READ_FONT_SIZE is also used as an intent extra
 * name.
 */
package com.sylanix.apps.hindi.thenaliraman;

public class AppConstants {
    public static final String LAST_READ_PAGE = "page";
    public static final String LAST_READ_CHAPTER = "chapter";
    public static final String LAST_READ_SECTION = "section";

    public static final String LAST_READ_FONT_SIZE = "fontSize";
    public static final String LAST_READ_FONT = "font";
    public static final String LAST_READ_LAYOUT = "layout";

    /**
     * Name of the private SharedPreferences file that each activity here opens; the other
     * preference keys are looked up inside it.
     */
    public static final String APP_PREF_KEY = "SYLANIX_READER_APP";
    public static final String APP_PREF_FAVORITE_PAGE = "favoritePage";
    public static final String APP_PREF_DOWNLOAD = "APP_PREF_DOWNLOAD";

    public static final String APP_LOG = "SYLANIX LOGGER";
}
