package template;

/**
 * What the rich push template builder logs of a template being built: the id of the alarm that moves its progress bar.
 */
public final class TemplatePayload {
    public final int progressAlarmId;

    /**
     * Kept as given, for the builder's log lines.
     */
    public TemplatePayload(int progressAlarmId) {
        this.progressAlarmId = progressAlarmId;
    }
}
