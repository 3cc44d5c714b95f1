// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package N1;

public interface c_2 {
}
