// Stand-in for the R8-renamed AndroidX ComponentActivity (as FragmentActivity's base) that the back dispatcher is tied to.
package androidx.fragment.app;

public class H_2 {
}
