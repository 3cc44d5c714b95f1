// Stand-in for WorkManager's SystemIdInfo entity: work spec id, generation and system id.
package T0;

public class g_2 {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public g_2(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
}
