package richpush;

/**
 * The carousel template builder of rich push, as its log lines name it.
 */
public final class CarouselBuilder {
}
