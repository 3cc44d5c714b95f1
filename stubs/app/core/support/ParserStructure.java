// Stand-in for kotlinx-datetime's internal format ParserStructure: its operations and the structures that may follow.
package app.core.support;

import java.util.List;

public final class ParserStructure {
    public final List<Object> operations;
    public final List<ParserStructure> followedBy;

    public ParserStructure(List<Object> operations, List<ParserStructure> followedBy) {
        this.operations = operations;
        this.followedBy = followedBy;
    }
}
