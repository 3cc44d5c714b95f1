// Stand-in for Room's TableInfo.ForeignKeyWithSequence (one row of PRAGMA foreign_key_list, ordered by id then seq), as tasks.CoroutineTaskUtils builds it.
package schema;

public final class ForeignKey implements Comparable<ForeignKey> {
    public final String from;
    public final String to;
    public final int id;
    public final int sequence;

    public ForeignKey(String from, String to, int id, int sequence) {
        this.from = from;
        this.to = to;
        this.id = id;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ForeignKey other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
