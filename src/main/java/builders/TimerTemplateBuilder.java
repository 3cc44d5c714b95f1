package builders;

/**
 * The rich push timer template builder, as its log lines name it.
 */
public final class TimerTemplateBuilder {
}
