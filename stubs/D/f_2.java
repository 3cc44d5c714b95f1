// Stand-in for AppLocalesStorageHelper (R8-renamed D.f_2): e reads the app locale tags stored in the app's files, "" when there are none.
package D;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public final class f_2 {
    private static final String FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private f_2() {
    }

    public static String e(Context context) {
        try (FileInputStream input = context.openFileInput(FILE_NAME)) {
            org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int type;
            while ((type = parser.next()) != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                if (type == org.xmlpull.v1.XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            // No stored record: no locales.
        }
        return "";
    }
}
