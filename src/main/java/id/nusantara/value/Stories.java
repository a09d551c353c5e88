/*
 * Story appearance settings. key_stories_style holds an int, where 0 is the IG style, 1 card and 2
 * full, and 0 is the default; any other value makes all three checks false. Card sizes are stored
 * as ints and returned as floats, and colors fall back to theme or accent colors read on each
 * call.
 */
package id.nusantara.value;

import id.nusantara.utils.Colors;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Themes;

public class Stories {
    public static String storiesView() {
        return "delta_stories_row";
    }

    public static boolean isIgStories() {
        return Prefs.getInt("key_stories_style", 0) == 0;
    }

    public static boolean isCardStories() {
        return Prefs.getInt("key_stories_style", 0) == 1;
    }

    public static boolean isFullStories() {
        return Prefs.getInt("key_stories_style", 0) == 2;
    }

    public static int cardColor() {
        return Prefs.getInt("key_story_card", Themes.dialogBackground());
    }

    public static float cardElevation() {
        return Prefs.getInt("key_story_card_elevation", 2);
    }

    public static float cardRounded() {
        return Prefs.getInt("key_story_card_rounded", 8);
    }

    public static int seenColor() {
        return Prefs.getInt("key_story_seen", 0xFF9E9E9E);
    }

    public static int unseenColor() {
        return Prefs.getInt("key_story_unseen", Colors.warnaAksen());
    }

    public static int nameColor() {
        return Prefs.getInt("key_story_name", Themes.defaultTextColor());
    }

    public static int counterColor() {
        return Prefs.getInt("key_story_counter", Colors.warnaAksen());
    }
}
