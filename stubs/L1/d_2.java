// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package L1;

public interface d_2 {
}
