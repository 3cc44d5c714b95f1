// Stand-in for WorkManager's WorkerWrapper as far as its work specs and processor.
package app.work2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import processing.Processor;
import work.WorkSpec;

public final class WorkerWrapper {
    public final WorkSpecs workSpecs = new WorkSpecs();
    public final Processor processor;

    public WorkerWrapper(Processor processor) {
        this.processor = processor;
    }

    /** WorkManager's WorkSpecDao: the specs by id. */
    public static final class WorkSpecs {
        public final Map<String, WorkSpec> specs = new ConcurrentHashMap<>();

        public WorkSpec getWorkSpec(String id) {
            return specs.get(id);
        }
    }
}
