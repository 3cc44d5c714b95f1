package app.model;

/**
 * One integration reported with the batch meta (and the config and device calls): its type (e.g. a partner SDK) and version.
 */
public final class IntegrationInfo {
    public final String type;
    public final String version;

    public IntegrationInfo(String type, String version) {
        this.type = type;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null. Equality uses type and version, nulls included, and
        // hashCode uses the same two fields, so equal objects collide as set or map keys.
        if (!(other instanceof IntegrationInfo)) {
            return false;
        }
        IntegrationInfo that = (IntegrationInfo) other;
        return java.util.Objects.equals(type, that.type) && java.util.Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, version);
    }

    @Override
    public String toString() {
        return "IntegrationInfo(type=" + type + ", version=" + version + ')';
    }
}
