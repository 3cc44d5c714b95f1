// The carousel template builder of rich push, as its log lines name it.
package richpush;

public final class CarouselBuilder {
}
