package Utils;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/** The program's strings, from the bundle Strings.properties, and its images, from images/. */
public class Resource {
    private static final ResourceBundle STRINGS = ResourceBundle.getBundle("Strings");

    public static String getString(String key) {
        return STRINGS.getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return STRINGS.containsKey(key) ? STRINGS.getString(key) : defaultValue;
    }

    /** The image file under images/, or null when there is none; key names it for the caller. */
    public static ImageIcon getImage(String key, String fileName) {
        URL url = Resource.class.getResource("/images/" + fileName);
        return url == null ? null : new ImageIcon(url);
    }

    /** "(C)urrent ..." gives {"Current ...", "C"}: the text without the parentheses, and what they hold. */
    public static String[] getResourceMnemonic(String text) {
        int open = text.indexOf('('), close = text.indexOf(')', open);
        return new String[] { text.substring(0, open) + text.substring(open + 1, close) + text.substring(close + 1),
                text.substring(open + 1, close) };
    }
}
