// The rich push template builder, as its log lines name it.
package builder;

public final class TemplateBuilder {
}
