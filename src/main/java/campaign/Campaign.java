/*
 * The constructor reads one campaign JSON object with opt* lookups and default values. The
 * delivery, fc_meta, display and rules objects are optional, and when one is absent its keys are
 * read from the enclosing object. This lets both nested and flat layouts give the same fields. The
 * constructor then builds grouped views (DeliveryControl with FrequencyCapping, DisplayControl
 * with Rules) and the nudge position from those same values. Those views share the Set instances
 * with the flat fields, so changing one set is seen through both.
 */
package campaign;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

import app.inapp.layout.LayoutConfig;
import app.inapp.model.CampaignPurpose;
import app.inapp.model.CampaignState;

/**
 * One in-app campaign from the meta sync as the evaluator sees it: ids, type and status, priority, limits, display rules, trigger, delay and its stored show state.
 */
public final class Campaign {
    /**
     * Empty string when the key is missing.
     */
    public final String campaignId;
    /**
     * Falls back to the campaign id.
     */
    public final String campaignName;
    /**
     * "general" for campaigns shown on app open or screen, "smart" for event-triggered ones.
     */
    public final String campaignType;
    /**
     * "active" when missing.
     */
    public final String status;
    /**
     * Defaults to "POP_UP"; isNudge and isSelfHandled compare this value.
     */
    public final String templateType;
    public final String inAppType;
    /**
     * Read from delivery (or meta when delivery is absent), default 3.
     */
    public final long priority;
    /**
     * Seconds since epoch after which the campaign is not shown.
     */
    public final long expiryTime;
    /**
     * 0 when missing.
     */
    public final long lastUpdatedTime;
    /**
     * Most times it may be shown; 0 or less for no limit.
     */
    public final long maxCount;
    /**
     * Seconds that must pass between two shows.
     */
    public final long minimumDelay;
    /**
     * false when missing.
     */
    public final boolean ignoreGlobalDelay;
    /**
     * Empty, never null, when screen_names is missing.
     */
    public final Set<String> screenNames;
    public final Set<String> contexts;
    public final Set<String> orientations;
    /**
     * The event that triggers a smart campaign; null for general campaigns.
     */
    public final String triggerEvent;
    /**
     * Seconds to wait after the trigger before showing; 0 shows at once.
     */
    public final long delay;
    /**
     * Empty string when absent; it becomes nudgeMeta only for NON_INTRUSIVE templates.
     */
    public final String position;
    public final boolean isTestCampaign;
    /**
     * An empty object when missing, never null.
     */
    public final JSONObject campaignContext;
    /**
     * Never null; see the constructor's default.
     */
    public final CampaignState state;
    public final JSONObject meta;

    public Campaign(JSONObject meta, CampaignState state) {
        this.meta = meta;
        // A missing state becomes CampaignState(0, 0, false).
        this.state = state == null ? new CampaignState(0, 0, false) : state;
        this.campaignId = meta.optString("campaign_id", "");
        this.campaignName = meta.optString("campaign_name", campaignId);
        // With no campaign_type, a meta holding a trigger gives "smart", and one without gives
        // "general".
        this.campaignType = meta.optString("campaign_type", meta.has("trigger") ? "smart" : "general");
        this.status = meta.optString("status", "active");
        this.templateType = meta.optString("template_type", "POP_UP");
        this.inAppType = meta.optString("inapp_type", "NATIVE");
        JSONObject delivery = meta.optJSONObject("delivery");
        if (delivery == null) {
            delivery = meta;
        }
        this.priority = delivery.optLong("priority", 3);
        JSONObject frequency = delivery.optJSONObject("fc_meta");
        if (frequency == null) {
            frequency = delivery;
        }
        // count wins, then max_times, then 0; {"max_times":2} gives 2, and
        // {"count":1,"max_times":2} gives 1.
        this.maxCount = frequency.optLong("count", frequency.optLong("max_times", 0));
        // delay wins over min_delay, default 0.
        this.minimumDelay = frequency.optLong("delay", frequency.optLong("min_delay", 0));
        this.ignoreGlobalDelay = frequency.optBoolean("ignore_global_delay", false);
        this.expiryTime = meta.optLong("expiry_time", 0);
        this.lastUpdatedTime = meta.optLong("last_updated_time", 0);
        JSONObject display = meta.optJSONObject("display");
        if (display == null) {
            display = meta;
        }
        // With no display and no rules, screen_names and contexts are read from the top level of
        // meta.
        JSONObject rules = display.optJSONObject("rules");
        if (rules == null) {
            rules = display;
        }
        this.screenNames = toSet(rules.optJSONArray("screen_names"));
        this.contexts = toSet(rules.optJSONArray("contexts"));
        // Orientations are read only from the top level, never from display or rules.
        this.orientations = toSet(meta.optJSONArray("orientations"));
        // display.delay, else meta.delay, else 0; when display is meta both lookups read the same
        // key.
        this.delay = display.optLong("delay", meta.optLong("delay", 0));
        this.position = display.optString("position", meta.optString("position", ""));
        JSONObject trigger = meta.optJSONObject("trigger");
        String event = null;
        if (trigger != null) {
            JSONObject primary = trigger.optJSONObject("primary_condition");
            // When primary_condition exists but has no event_name, trigger.event_name is not read.
            event = primary != null ? primary.optString("event_name", null) : trigger.optString("event_name", null);
            // The trigger evaluator's path form names the event in the first included filter.
            JSONObject included = primary == null ? null : primary.optJSONObject("included_filters");
            JSONArray filters = included == null ? null : included.optJSONArray("filters");
            // For example, a primary_condition with no event_name whose first filter has
            // action_name "purchase" gives the trigger event "purchase".
            if (event == null && filters != null && filters.length() > 0) {
                event = filters.optJSONObject(0).optString("action_name", null);
            }
        }
        this.triggerEvent = event;
        this.isTestCampaign = meta.optBoolean("is_test_campaign", false);
        JSONObject context = meta.optJSONObject("campaign_context");
        this.campaignContext = context == null ? new JSONObject() : context;
        // Runs after templateType and position are assigned, since isNudge and toPosition read
        // them.
        this.nudgeMeta = isNudge() ? toPosition(position) : null;
        // Any campaign_purpose other than "PUSH_OPT_IN", or none, gives null.
        this.campaignPurpose = "PUSH_OPT_IN".equals(meta.optString("campaign_purpose", null)) ? CampaignPurpose.PUSH_OPT_IN : null;
        // The same set object as orientations, not a copy.
        this.supportedOrientations = orientations;
        this.expiry = expiryTime;
        // Built from the values already parsed above, so the grouped view matches the flat fields.
        this.deliveryControl = new DeliveryControl(priority, new FrequencyCapping(ignoreGlobalDelay, maxCount, minimumDelay));
        this.displayControl = new DisplayControl(new Rules(screenNames, contexts), delay);
    }

    /**
     * The same values grouped as the eligibility checks read them.
     */
    public final LayoutConfig nudgeMeta;
    public final CampaignPurpose campaignPurpose;
    public final Set<String> supportedOrientations;
    public final long expiry;
    public final DeliveryControl deliveryControl;
    public final DisplayControl displayControl;

    public static final class FrequencyCapping {
        public final boolean ignoreGlobalDelay;
        public final long maxCount;
        public final long minimumDelay;

        public FrequencyCapping(boolean ignoreGlobalDelay, long maxCount, long minimumDelay) {
            this.ignoreGlobalDelay = ignoreGlobalDelay;
            this.maxCount = maxCount;
            this.minimumDelay = minimumDelay;
        }

        @Override
        public String toString() {
            return "FrequencyCapping(ignoreGlobalDelay=" + ignoreGlobalDelay + ", maxCount=" + maxCount + ", minimumDelay=" + minimumDelay + ")";
        }
    }

    public static final class DeliveryControl {
        public final long priority;
        public final FrequencyCapping frequencyCapping;

        public DeliveryControl(long priority, FrequencyCapping frequencyCapping) {
            this.priority = priority;
            this.frequencyCapping = frequencyCapping;
        }
    }

    public static final class Rules {
        public final Set<String> screenNames;
        public final Set<String> contexts;

        public Rules(Set<String> screenNames, Set<String> contexts) {
            this.screenNames = screenNames;
            this.contexts = contexts;
        }
    }

    public static final class DisplayControl {
        public final Rules rules;
        public final long delay;

        public DisplayControl(Rules rules, long delay) {
            this.rules = rules;
            this.delay = delay;
        }
    }

    /**
     * A nudge position by name; an unknown or empty name is ANY.
     */
    private static LayoutConfig toPosition(String name) {
        // A null name never equals a constant name, so null also gives ANY.
        for (LayoutConfig value : LayoutConfig.values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return LayoutConfig.ANY;
    }

    /**
     * An exact match, so "SMART" is not smart.
     */
    public boolean isSmart() {
        return "smart".equals(campaignType);
    }

    public boolean isSelfHandled() {
        return "SELF_HANDLED".equals(templateType);
    }

    public boolean isNudge() {
        return "NON_INTRUSIVE".equals(templateType);
    }

    /**
     * A null array gives an empty set; duplicates keep their first position, and non-string
     * elements are stored as their string form.
     */
    private static Set<String> toSet(JSONArray array) {
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                set.add(array.optString(i));
            }
        }
        return set;
    }

    @Override
    public String toString() {
        // Only the id, type, template, priority and state are shown.
        return "Campaign(campaignId=" + campaignId + ", type=" + campaignType + ", templateType=" + templateType + ", priority=" + priority + ", state=" + state + ")";
    }
}
