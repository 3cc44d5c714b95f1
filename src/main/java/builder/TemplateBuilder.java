package builder;

/**
 * The rich push template builder, as its log lines name it.
 */
public final class TemplateBuilder {
}
