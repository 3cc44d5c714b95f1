// Stand-in for the transport runtime object built by the copied Dagger factory's default kind.
package k3;

public class p {
    public final Object first;
    public final Object second;
    public final Object third;
    public final W fourth;

    public p(u2.f_2 first, n3.m_2 second, R6.i_2 third, W fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
