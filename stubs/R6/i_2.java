// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package R6;

public interface i_2 {
}
