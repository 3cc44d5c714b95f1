// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package k3;

public interface W {
}
