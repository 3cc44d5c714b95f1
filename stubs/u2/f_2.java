// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package u2;

public interface f_2 {
}
