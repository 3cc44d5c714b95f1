// Stand-in for androidx.core's IconCompat: a type (1 bitmap, 2 resource, 4 URI, 6 adaptive URI, -1 platform Icon) and its object.
package androidx.core.graphics.drawable;

import android.content.res.Resources;

public class IconCompat {
    public int mType;
    public Object mObj1;
    public String mResPackage;
    public int mInt1;

    public IconCompat(int type) {
        this.mType = type;
    }

    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        IconCompat icon = new IconCompat(2);
        icon.mResPackage = pkg;
        icon.mInt1 = resId;
        // Always the package here; IconCompat stores the resource name when resources are given.
        icon.mObj1 = pkg;
        return icon;
    }
}
