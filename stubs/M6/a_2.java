// Stand-in for a javax.inject-style Provider as the copied Dagger factory reads it.
package M6;

public interface a_2 {
    Object get();
}
