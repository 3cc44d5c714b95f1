// Stand-in for the R8-renamed AndroidX ViewModel (androidx.lifecycle.V_2), as the debugger's view model extends it.
package androidx.lifecycle;

public abstract class V_2 extends ViewModel {
}
