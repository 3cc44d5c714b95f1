// Stand-in for a Dagger-style Factory (a Provider that builds its value), as InAppDao implements it.
package H1;

public interface b_2 {
    Object get();
}
