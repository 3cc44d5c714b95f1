package campaign;

/**
 * Kind of a node in a trigger campaign path: the primary event that starts the path or a secondary event after it.
 */
public enum NodeType {
    /**
     * Adding a kind means every switch over NodeType needs a new case.
     */
    PRIMARY,
    SECONDARY
}
