/*
 * Turns an in-app campaign's backend JSON into model objects: base campaign fields, the position,
 * style pieces, native containers and widgets. Style helpers read one optional sub-object each and
 * fall back to a fixed default or null, so an absent style never throws, while required ids and
 * enum names do throw. containerFromJson and widgetFromJson walk entries by their '_ref', resolved
 * by getViewJson against the whole payload, so the root payload must be passed down unchanged.
 * parse hands the typed parse to PushHandler.parseInAppCampaign, and validateCampaign checks a
 * parsed result by its subtype.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.action.Action;
import app.inapp.layout.LayoutConfig;
import app.models.InAppContainer;
import app.models.InAppPayload;
import app.models.InAppWidget;
import app.models.Widget;
import app.notify.handler.PushHandler;
import app.parser.ActionParser;
import display.DisplayMode;
import enums.Alignment;
import inapp.model.components.FocusNavigation;
import inapp.model.components.LabeledAction;
import inapp.model.components.WidgetComponent;
import inapp.model.enums.ContainerType;
import inapp.model.enums.ViewAlignment;
import inapp.model.enums.VisibilityType;
import inapp.model.enums.WidgetType;
import inapp.model.style.Background;
import inapp.model.style.Border;
import inapp.model.style.ButtonStyle;
import inapp.model.style.CloseStyle;
import inapp.model.style.Color;
import inapp.model.style.ContainerStyle;
import inapp.model.style.FocusedStateStyle;
import inapp.model.style.Font;
import inapp.model.style.ImageStyle;
import inapp.model.style.Margin;
import inapp.model.style.Padding;
import inapp.model.style.RatingStyle;
import inapp.model.style.TextStyle;
import inapp.model.style.WidgetStyle;
import widget.ItemType;

import app.models.CampaignData;
import app.models.HtmlCampaignPayload;
import app.models.SelfHandledCampaign;
import app.models.enums.InAppType;

/**
 * Reads an in-app campaign payload from the backend's JSON: the base fields every campaign has, then the typed payload (self-handled, HTML, native); PushHandler.parseInAppCampaign is the one parser that puts these helpers together.
 */
public final class InAppPayloadParser {
    /** An instance reads native containers; the rest are static helpers. */
    public InAppPayloadParser() {
    }

    /**
     * campaign_id and template_type are required, since getString throws when they are absent.
     * campaign_name falls back to the id, inapp_type to NATIVE and dismiss_interval to 0; an
     * inapp_type outside InAppType throws from valueOf. The raw payload is kept as the last
     * argument.
     */
    public static CampaignData campaignPayloadFromJson(JSONObject payload) throws Exception {
        // A LinkedHashSet keeps the listed order and drops repeats, e.g. [portrait, landscape,
        // portrait] gives two entries.
        LinkedHashSet<String> orientations = new LinkedHashSet<String>();
        JSONArray array = payload.optJSONArray("orientations");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                orientations.add(array.getString(i));
            }
        }
        return new CampaignData(
                payload.getString("campaign_id"),
                payload.optString("campaign_name", payload.getString("campaign_id")),
                payload.getString("template_type"),
                InAppType.valueOf(payload.optString("inapp_type", "NATIVE")),
                payload.optLong("dismiss_interval", 0L),
                payload.optJSONObject("campaign_context"),
                orientations,
                payload);
    }

    /**
     * The typed payload, read by the one in-app parser (PushHandler.parseInAppCampaign): HTML,
     * non-intrusive HTML, self-handled or native.
     */
    public static CampaignData parse(JSONObject payload) throws Exception {
        // Whatever typed payload parseInAppCampaign produced is cast here; its exceptions pass
        // straight to the caller.
        return (CampaignData) PushHandler.Companion.parseInAppCampaign(payload).payload;
    }

    /** The nudge position of the payload; ANY when none is given. */
    public static LayoutConfig positionFromJson(JSONObject payload) {
        // Trimmed and upper-cased with Locale.ROOT so the enum name does not depend on the device
        // locale; e.g. " any " becomes ANY, and a name LayoutConfig lacks throws
        // IllegalArgumentException.
        return LayoutConfig.valueOf(payload.optString("position", "ANY").trim().toUpperCase(Locale.ROOT));
    }

    /** The margin of a style object (its "margin", each side in percent); zero when none is given. */
    public static Margin marginFromJson(JSONObject styleJson) {
        // Sides missing from the margin object are 0, and a null style or no margin gives all four
        // at 0; e.g. {"left":5} gives left 5 and the rest 0.
        JSONObject margin = styleJson == null ? null : styleJson.optJSONObject("margin");
        if (margin == null) {
            return new Margin(0.0, 0.0, 0.0, 0.0);
        }
        return new Margin(margin.optDouble("left", 0.0), margin.optDouble("right", 0.0),
                margin.optDouble("top", 0.0), margin.optDouble("bottom", 0.0));
    }

    public static Padding paddingFromJson(JSONObject styleJson) {
        // Same rules as the margin: absent sides are 0.
        JSONObject padding = styleJson == null ? null : styleJson.optJSONObject("padding");
        if (padding == null) {
            return new Padding(0.0, 0.0, 0.0, 0.0);
        }
        return new Padding(padding.optDouble("left", 0.0), padding.optDouble("right", 0.0),
                padding.optDouble("top", 0.0), padding.optDouble("bottom", 0.0));
    }

    /** A colour object {r, g, b, a}; null when none is given. */
    public static Color colorFromJson(JSONObject colorJson) {
        if (colorJson == null) {
            return null;
        }
        // Missing channels default to 0 and alpha to 1.0, so {"r":255} gives (255, 0, 0, 1.0).
        return new Color(colorJson.optInt("r", 0), colorJson.optInt("g", 0), colorJson.optInt("b", 0),
                (float) colorJson.optDouble("a", 1.0));
    }

    public static Background backgroundFromJson(JSONObject styleJson) {
        JSONObject background = styleJson == null ? null : styleJson.optJSONObject("background");
        if (background == null) {
            return null;
        }
        // An empty image string becomes null, so callers test only for null; the colour is null
        // when not given.
        String image = background.optString("image", "");
        return new Background(colorFromJson(background.optJSONObject("color")), image.isEmpty() ? null : image);
    }

    public static Border borderFromJson(JSONObject styleJson) {
        JSONObject border = styleJson == null ? null : styleJson.optJSONObject("border");
        if (border == null) {
            return null;
        }
        // Radius and width default to 0.
        return new Border(colorFromJson(border.optJSONObject("color")), border.optDouble("radius", 0.0), border.optDouble("width", 0.0));
    }

    public static Font fontFromJson(JSONObject styleJson) {
        JSONObject font = styleJson == null ? null : styleJson.optJSONObject("font");
        if (font == null) {
            // Without a font object the text gets an empty name, size 14 and no colour, the same
            // defaults a font object with missing keys gets.
            return new Font("", 14f, null);
        }
        return new Font(font.optString("name", ""), (float) font.optDouble("size", 14.0), colorFromJson(font.optJSONObject("color")));
    }

    private static ViewAlignment alignmentFromJson(JSONObject json, String key) {
        // A missing key gives NONE; a present but unknown name throws from valueOf.
        if (json == null || !json.has(key)) {
            return ViewAlignment.NONE;
        }
        return ViewAlignment.valueOf(json.optString(key).trim().toUpperCase(Locale.ROOT));
    }

    /**
     * The JSON a reference points at: "#/containers/1" is payload.containers["1"]; steps through
     * arrays take the index.
     */
    public static JSONObject getViewJson(String reference, JSONObject payload) throws Exception {
        Object current = payload;
        // Empty steps (from a leading or doubled slash) and the '#' root marker are skipped; e.g.
        // "#/containers/1" reads payload.get("containers"), then key "1" if that is an object or
        // index 1 if it is an array.
        for (String step : reference.split("/")) {
            if (step.isEmpty() || "#".equals(step)) {
                continue;
            }
            if (current instanceof JSONArray) {
                current = ((JSONArray) current).get(Integer.parseInt(step));
            } else {
                // JSONObject.get throws when the key is absent, so a dangling reference fails the
                // whole parse.
                current = ((JSONObject) current).get(step);
            }
        }
        // A reference ending on a non-object value fails with ClassCastException here.
        return (JSONObject) current;
    }

    /**
     * A native container: its id, direction, style and its entries in order, each a widget or a
     * nested container given by reference. The primary container's style also gives the display
     * size (minimised or full screen) and its entry animation.
     */
    public InAppContainer containerFromJson(JSONObject payload, JSONObject containerJson, boolean isPrimary) throws Exception {
        JSONObject styleJson = containerJson.optJSONObject("style");
        // Only the primary container turns display_size into MINIMISED; nested ones are always
        // FULLSCREEN.
        String displaySize = styleJson == null ? "" : styleJson.optString("display_size", "");
        // Height and width are -1 when not given; visibility is off only for "hidden" in any case,
        // and focusable defaults to false.
        ContainerStyle style = new ContainerStyle(
                styleJson == null ? -1.0 : styleJson.optDouble("height", -1.0),
                styleJson == null ? -1.0 : styleJson.optDouble("width", -1.0),
                marginFromJson(styleJson), paddingFromJson(styleJson), backgroundFromJson(styleJson), borderFromJson(styleJson),
                styleJson == null || !"hidden".equalsIgnoreCase(styleJson.optString("visibility", "visible")),
                styleJson != null && styleJson.optBoolean("focusable", false),
                isPrimary && "MINIMISED".equalsIgnoreCase(displaySize) ? DisplayMode.MINIMISED : DisplayMode.FULLSCREEN,
                alignmentFromJson(styleJson, "alignment"));
        List<Widget> widgets = new ArrayList<Widget>();
        JSONArray entries = containerJson.optJSONArray("widgets");
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // Every entry is resolved against the root payload, not the container, which is
                // why payload is passed down.
                JSONObject viewJson = getViewJson(entry.getString("_ref"), payload);
                // Entries default to widgets; a container entry recurses with isPrimary false, so
                // nested containers never take the display size.
                if ("container".equalsIgnoreCase(entry.optString("type", "widget"))) {
                    widgets.add(new Widget(ItemType.CONTAINER, containerFromJson(payload, viewJson, false)));
                } else {
                    widgets.add(new Widget(ItemType.WIDGET, widgetFromJson(viewJson)));
                }
            }
        }
        // The container id is required; its type defaults to VERTICAL and an unknown name throws.
        return new InAppContainer(containerJson.getInt("id"),
                ContainerType.valueOf(containerJson.optString("type", "VERTICAL").trim().toUpperCase(Locale.ROOT)), widgets, style);
    }

    private static WidgetType widgetTypeFromJson(String type) {
        String name = type.trim().toUpperCase(Locale.ROOT);
        // Three backend names differ from the enum constants and are mapped by hand; any other
        // name must match a WidgetType exactly, e.g. "close" gives CLOSE_BUTTON and "image" gives
        // IMAGE.
        switch (name) {
            case "CLOSE":
                return WidgetType.CLOSE_BUTTON;
            case "CUSTOMRATING":
                return WidgetType.CUSTOM_RATING;
            case "FEEDBACKTEXT":
                return WidgetType.FEEDBACK_TEXT;
            default:
                return WidgetType.valueOf(name);
        }
    }

    /** A native widget: its kind, content, the style of that kind, its click actions and focus neighbours. */
    public InAppWidget widgetFromJson(JSONObject widgetJson) throws Exception {
        WidgetType type = widgetTypeFromJson(widgetJson.getString("type"));
        JSONObject styleJson = widgetJson.optJSONObject("style");
        double height = styleJson == null ? -1.0 : styleJson.optDouble("height", -1.0);
        double width = styleJson == null ? -1.0 : styleJson.optDouble("width", -1.0);
        Margin margin = marginFromJson(styleJson);
        Padding padding = paddingFromJson(styleJson);
        Background background = backgroundFromJson(styleJson);
        Border border = borderFromJson(styleJson);
        boolean isVisible = styleJson == null || !"hidden".equalsIgnoreCase(styleJson.optString("visibility", "visible"));
        boolean focusable = styleJson != null && styleJson.optBoolean("focusable", false);
        // Actions the ActionParser returns null for are dropped, and the rest keep their order.
        List<Action> actions = new ArrayList<Action>();
        JSONArray actionsJson = widgetJson.optJSONArray("actions");
        if (actionsJson != null) {
            ActionParser actionParser = new ActionParser();
            for (int i = 0; i < actionsJson.length(); i++) {
                Action action = actionParser.parse(actionsJson.getJSONObject(i));
                if (action != null) {
                    actions.add(action);
                }
            }
        }
        WidgetStyle style;
        // Each type gets its own style subclass; types without a case, VIDEO among them, get a
        // plain WidgetStyle with only the shared box fields.
        switch (type) {
            case TEXT:
            case FEEDBACK_TEXT:
                // TEXT and FEEDBACK_TEXT share TextStyle, the only style here that also carries
                // the click actions; max_lines is -1 when not given.
                style = new TextStyle(height, width, margin, padding, background, border, isVisible, focusable,
                        fontFromJson(styleJson), alignmentFromJson(styleJson, "text_alignment"),
                        isVisible ? VisibilityType.VISIBLE : VisibilityType.HIDDEN,
                        styleJson == null ? -1 : styleJson.optInt("max_lines", -1), actions);
                break;
            case IMAGE:
                style = new ImageStyle(height, width, margin, padding, background, border, isVisible, focusable,
                        styleJson == null ? -1.0 : styleJson.optDouble("real_height", -1.0),
                        styleJson == null ? -1.0 : styleJson.optDouble("real_width", -1.0),
                        alignmentFromJson(styleJson, "alignment"));
                break;
            case BUTTON:
                // focused_state is optional; when present, its background and border form a
                // FocusedStateStyle.
                JSONObject focused = styleJson == null ? null : styleJson.optJSONObject("focused_state");
                style = new ButtonStyle(height, width, margin, padding, background, border, isVisible, focusable,
                        fontFromJson(styleJson), styleJson == null ? 0.0 : styleJson.optDouble("min_height", 0.0),
                        focused == null ? null : new FocusedStateStyle(backgroundFromJson(focused), borderFromJson(focused)),
                        alignmentFromJson(styleJson, "text_alignment"));
                break;
            case CLOSE_BUTTON:
                // Floats left only for "left" in any case; a missing float key or style gives
                // RIGHT.
                style = new CloseStyle(height, width, margin, padding, background, border, isVisible, focusable,
                        "left".equalsIgnoreCase(styleJson == null ? "" : styleJson.optString("float", "right")) ? Alignment.LEFT : Alignment.RIGHT);
                break;
            case RATING:
                // Five stars and no half steps unless the style says otherwise; real_height is -1
                // when not given.
                style = new RatingStyle(height, width, margin, padding, background, border, isVisible, focusable,
                        styleJson == null ? 5 : styleJson.optInt("number_of_stars", 5),
                        styleJson == null ? -1.0 : styleJson.optDouble("real_height", -1.0),
                        styleJson != null && styleJson.optBoolean("half_step_allowed", false),
                        colorFromJson(styleJson == null ? null : styleJson.optJSONObject("color")));
                break;
            default:
                style = new WidgetStyle(height, width, margin, padding, background, border, isVisible, focusable);
                break;
        }
        JSONObject accessibility = widgetJson.optJSONObject("accessibility");
        // The accessibility text is null when the object lacks it, and no LabeledAction is made
        // without the object.
        LabeledAction label = accessibility == null ? null : new LabeledAction(accessibility.optString("text", null));
        // A VIDEO widget passes its content twice, once with "" and once with null as the default,
        // along with an empty map of controller-button labels.
        WidgetComponent component = type == WidgetType.VIDEO
                ? new widgetdata.VideoWidgetData(widgetJson.optString("content", ""), style, label, widgetJson.optString("content", null),
                        new java.util.HashMap<inapp.types.ControllerButtonType, LabeledAction>())
                : new WidgetComponent(widgetJson.optString("content", ""), style, label);
        JSONObject focus = widgetJson.optJSONObject("focus_navigation");
        // Each neighbour is -1 when not given; no focus_navigation object gives null.
        FocusNavigation navigation = focus == null ? null
                : new FocusNavigation(focus.optInt("up", -1), focus.optInt("right", -1), focus.optInt("down", -1), focus.optInt("left", -1));
        // The widget id is required; getInt throws when it is absent.
        return new InAppWidget(widgetJson.getInt("id"), type, component, actions, navigation);
    }

    /**
     * Rejects a payload the display cannot use: a blank campaign id, an HTML campaign without its
     * page, a self-handled one without its payload, a native one without widgets.
     */
    public static void validateCampaign(CampaignData campaign) {
        // The id is checked first, then the subtype; a whitespace-only id counts as missing.
        if (campaign.campaignId == null || campaign.campaignId.trim().isEmpty()) {
            throw new IllegalStateException("Campaign id is missing");
        }
        // The subtype branches are exclusive, so a CampaignData of another subtype passes once its
        // id is present.
        if (campaign instanceof HtmlCampaignPayload) {
            String html = ((HtmlCampaignPayload) campaign).htmlPayload;
            if (html == null || html.trim().isEmpty()) {
                throw new IllegalStateException("HTML payload is missing for " + campaign.campaignId);
            }
        } else if (campaign instanceof SelfHandledCampaign) {
            String selfHandled = ((SelfHandledCampaign) campaign).selfHandledPayload;
            if (selfHandled == null || selfHandled.trim().isEmpty()) {
                throw new IllegalStateException("Self-handled payload is missing for " + campaign.campaignId);
            }
        } else if (campaign instanceof InAppPayload) {
            InAppContainer container = ((InAppPayload) campaign).primaryContainer;
            // A native campaign needs at least one entry in its primary container, whether a
            // widget or a nested container.
            if (container == null || container.widgets == null || container.widgets.isEmpty()) {
                throw new IllegalStateException("Primary container has no widgets for " + campaign.campaignId);
            }
        }
    }
}
