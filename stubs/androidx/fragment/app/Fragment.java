// Stand-in for AndroidX fragment's Fragment (an AAR-only library), which Glide's with(...) overloads name; the in-app image loader passes a Context.
package androidx.fragment.app;

public class Fragment {
}
