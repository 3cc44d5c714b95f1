/*
 * Converts ProjectConfig to and from a one-element structure that holds projectId as a string.
 * Decoding loops until the decoder signals the end and accepts only index 0. It then passes the
 * collected mask to ProjectConfig's checking constructor. Encoding writes the id as element 0.
 */
package app.config;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectConfigSerializer implements GeneratedSerializer {
    public static final ProjectConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ProjectConfigSerializer projectConfigSerializer = new ProjectConfigSerializer();
        INSTANCE = projectConfigSerializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.ProjectConfig", projectConfigSerializer, 1);
        pluginDescriptor.addElement("projectId", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Element 0 is a plain string with no nested structure.
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Stays null if element 0 never arrives. The mask is then 0, so the constructor throws
        // rather than building an object with a null id.
        String projectId = null;
        boolean reading = true;
        int seen = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 or -1 is unknown and aborts decoding.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                projectId = composite.decodeStringElement(desc, 0);
                // The bit is set only after a successful read, so a failed string decode leaves it
                // clear.
                seen |= 1;
            }
        }
        composite.endStructure(desc);
        return new ProjectConfig(seen, projectId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ProjectConfig projectConfig = (ProjectConfig) obj;
        // Fails on a null value before the structure is opened.
        Intrinsics.checkNotNullParameter(projectConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, projectConfig.projectId);
        composite.endStructure(desc);
    }
}
