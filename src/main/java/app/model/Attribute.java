package app.model;

import app.batch.data.AttributeType;

/**
 * One tracked attribute: its name, its value and whether it is a user, device or other attribute.
 */
public final class Attribute {
    public final String name;
    /**
     * Any Object, null included; DeviceAttributeHandler turns it into text with String.valueOf.
     */
    public final Object value;
    public final AttributeType attributeType;

    public Attribute(String name, Object value, AttributeType attributeType) {
        this.name = name;
        this.value = value;
        this.attributeType = attributeType;
    }

    @Override
    public String toString() {
        return "Attribute(name=" + name + ", value=" + value + ", attributeType=" + attributeType + ')';
    }
}
