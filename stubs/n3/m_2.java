// Stand-in for a transport-runtime dependency that the copied Dagger factory passes on (type only).
package n3;

public interface m_2 {
}
