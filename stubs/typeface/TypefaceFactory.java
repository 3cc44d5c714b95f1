// Stand-in for the typeface compat implementation that builds a typeface from fetched fonts.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontInfo;

public class TypefaceFactory {
    public static TypefaceFactory impl = new TypefaceFactory();

    public Typeface createTypeface(Context context, FontInfo[] fonts, int style) {
        return null;
    }
}
