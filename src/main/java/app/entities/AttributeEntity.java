package app.entities;

import app.batch.data.AttributeType;

/**
 * One ATTRIBUTE_CACHE row: the last value tracked for an attribute, its type name and level.
 */
public final class AttributeEntity {
    public final String name;
    public final String value;
    public final long lastTrackedTime;
    /**
     * The value is stored as text whatever its type, and this names the type it was tracked with.
     */
    public final String dataType;
    public final AttributeType attributeType;

    public AttributeEntity(String name, String value, long lastTrackedTime, String dataType, AttributeType attributeType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
        this.attributeType = attributeType;
    }
}
