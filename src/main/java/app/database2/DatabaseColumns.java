/*
 * Defines fixed, ordered column-name arrays, one per table, that queries can pass as the
 * projection so that each table is always read with the same set of columns. Every array begins
 * with "_id", so position 0 is the row key and later positions follow the order shown. Any reader
 * that fetches values by index depends on that order.
 */
package app.database2;

public abstract class DatabaseColumns {
    /**
     * Reordering or inserting names in any array shifts the index of every later column, so
     * index-based readers of that table must change with it.
     */
    public static final String[] attributeColumns = {"_id", "name", "value", "last_tracked_time", "datatype", "attribute_level"};
    public static final String[] batchColumns = {"_id", "batch_data", "retry_count", "retry_reason"};
    public static final String[] campaignColumns = {"_id", "campaign_id", "ttl", "notification_id", "sent_time"};
    public static final String[] crashColumns = {"_id", "trace", "crash_time", "crash_id"};
    public static final String[] eventColumns = {"_id", "name", "value", "tracked_time", "datatype", "sync_status"};
    public static final String[] logColumns = {"_id", "gtime", "details"};
    public static final String[] userAttributeColumns = {"_id", "attribute_name", "attribute_value"};
    public static final String[] requestColumns = {"_id", "timestamp", "request_id", "payload", "version"};
    public static final String[] campaignStateColumns = {"_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time", "template_type", "deletion_time", "last_received_time", "campaign_meta"};
    public static final String[] keyValueColumns = {"_id", "key", "value", "timestamp"};
    public static final String[] campaignPayloadColumns = {"_id", "campaign_id", "campaign_payload", "expiry_time"};
    public static final String[] syncedTraceColumns = {"_id", "trace", "synced_time"};
    public static final String[] batchBidColumns = {"_id", "batch_data", "bid"};
    public static final String[] campaignDetailsColumns = {"_id", "gtime", "details", "campaign_id"};
    public static final String[] triggerColumns = {"_id", "campaign_id", "module", "trigger_campaign_path", "primary_event_time", "campaign_expiry_time", "time_for_secondary_event", "last_primary_event"};
}
