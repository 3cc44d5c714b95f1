// Stand-in for a javax.inject-style Provider as the copied Dagger factory reads it.
package m3;

public interface c_2 {
    Object get();
}
