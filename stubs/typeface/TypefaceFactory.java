// Stand-in for AndroidX core's TypefaceCompatBaseImpl (TypefaceCompat's implementation), as the emoji font load (TaskRunner kind 16) builds its typeface from the fetched font file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TypefaceFactory {
    public static TypefaceFactory impl = new TypefaceFactory();

    /** Copies the first fetched font into a cache file and builds the typeface from it; null when there is no font or it cannot be read. */
    public Typeface createTypeface(Context context, FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        File file = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-");
        // Ignores style and takes fonts[0]; TypefaceCompat picks the closest match for style.
        try (InputStream stream = context.getContentResolver().openInputStream(fonts[0].uri)) {
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.createFromFile(file.getPath());
        } catch (Exception e) {
            return null;
        } finally {
            file.delete();
        }
    }
}
