// Stand-in for AndroidX activity's OnBackPressedDispatcher.
package activity;

public class BackDispatcher {
}
