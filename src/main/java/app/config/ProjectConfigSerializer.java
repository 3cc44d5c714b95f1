package app.config;

import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;
import G7.A_2;
import G7.T_2;
import G7.d0_2;
import C7.f_2;
import b7.j_2;

/**
 * Encodes and decodes ProjectConfig, whose only field is projectId.
 */
public final class ProjectConfigSerializer implements A_2 {
    public static final ProjectConfigSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        ProjectConfigSerializer projectConfigSerializer = new ProjectConfigSerializer();
        INSTANCE = projectConfigSerializer;
        T_2 pluginDescriptor = new T_2("com.moengage.core.config.ProjectConfig", projectConfigSerializer, 1);
        pluginDescriptor.m("projectId", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final C7.a_2[] b() {
        return new C7.a_2[]{d0_2.a};
    }

    @Override
    public final Object a(c_2 decoder) {
        e_2 desc = descriptor;
        a_2 composite = decoder.c(desc);
        String projectId = null;
        boolean reading = true;
        int seen = 0;
        // The single field sets bit 1; a repeated field simply overwrites the earlier value.
        while (reading) {
            int index = composite.i(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 is rejected.
                if (index != 0) {
                    throw new f_2(index);
                }
                projectId = composite.o(desc, 0);
                seen |= 1;
            }
        }
        composite.a(desc);
        // If projectId never arrived, seen stays 0 and the constructor rejects it.
        return new ProjectConfig(seen, projectId);
    }

    @Override
    public final e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(d_2 encoder, Object obj) {
        ProjectConfig projectConfig = (ProjectConfig) obj;
        j_2.e(projectConfig, "value");
        e_2 desc = descriptor;
        b_2 composite = encoder.c(desc);
        composite.A(desc, 0, projectConfig.projectId);
        composite.a(desc);
    }
}
