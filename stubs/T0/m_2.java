// Stand-in for a javax.inject-style Provider as the copied Dagger factory reads it.
package T0;

public interface m_2 {
    Object get();
}
