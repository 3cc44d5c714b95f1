// Stand-in for Material's carousel debug keyline entry, as app.carousel.CarouselDebugDecoration lists it.
package app.carousel;

public final class HostSession {
}
