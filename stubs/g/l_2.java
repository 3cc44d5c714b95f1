// Stand-in for AppCompatDelegate (R8-renamed g.l_2): the live delegates, the stored app locales and the locale-sync flag.
package g;

public abstract class l_2 {
    /** Weak references to the live delegates. */
    public static final r.f_2 m_3 = new r.f_2();
    /** The app locales stored for API levels below 33, or null. */
    public static K.h c = null;
    /** Whether the app locales have been synced with the framework. */
    public static boolean l = false;
}
