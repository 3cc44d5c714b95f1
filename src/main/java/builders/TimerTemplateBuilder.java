// The rich push timer template builder, as its log lines name it.
package builders;

public final class TimerTemplateBuilder {
}
