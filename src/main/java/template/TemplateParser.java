package template;

import android.os.Bundle;

import app.push.model.TextContent;
import expanded.AttributeBundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the rich push template a payload carries. The template sits where the push parser marks a campaign as rich:
 * the JSON text under "moeFeatures", object "richPush". Its keys: "title", "body", "summary" (the texts, as the push
 * parser reads them), "templateName", "assetColor" (default "darkGrey"), "headerStyle": {"appNameColor"}, and
 * "expanded": {"type", "backgroundColor", "cards": [{"id", "widgets": [{"type", "id", "content"}]}],
 * "actionButtons": [{"id", "content"}]}. A widget of type "image" has the image URL as its content.
 */
public final class TemplateParser {
    private TemplateParser() {
    }

    /** The payload's template; null when the payload carries none. */
    public static Template parse(Bundle payload) throws JSONException {
        String features = payload.getString("moeFeatures");
        // A missing or empty "moeFeatures" means no template; other text that is not JSON throws
        // JSONException to the caller.
        JSONObject richPush = features == null || features.isEmpty() ? null : new JSONObject(features).optJSONObject("richPush");
        if (richPush == null) {
            return null;
        }
        // Missing texts become empty strings, never null.
        TextContent text = new TextContent(richPush.optString("title", ""), richPush.optString("body", ""), richPush.optString("summary", ""));
        JSONObject expanded = richPush.optJSONObject("expanded");
        JSONObject header = richPush.optJSONObject("headerStyle");
        // An absent "expanded" or "headerStyle" gives a null part, not an empty one; an absent
        // name becomes an empty string.
        return new Template(richPush.optString("templateName", ""), text, expanded == null ? null : parseExpanded(expanded),
                richPush.optString("assetColor", "darkGrey"), header == null ? null : new HeaderStyle(header.optString("appNameColor", null)));
    }

    private static AttributeBundle parseExpanded(JSONObject expanded) throws JSONException {
        List<Card> cards = new ArrayList<>();
        JSONArray cardsJson = expanded.optJSONArray("cards");
        // A missing "cards" array gives no cards; a card without "id" throws.
        for (int i = 0; cardsJson != null && i < cardsJson.length(); i++) {
            JSONObject card = cardsJson.getJSONObject(i);
            cards.add(new Card(card.getInt("id"), parseWidgets(card.optJSONArray("widgets"), null)));
        }
        String background = expanded.optString("backgroundColor", null);
        // "type" is required and throws when absent. Action buttons always take type "button",
        // whatever their own "type" says.
        return new AttributeBundle(expanded.getString("type"), background == null ? null : new LayoutStyle(background), cards,
                parseWidgets(expanded.optJSONArray("actionButtons"), "button"));
    }

    private static List<Widget> parseWidgets(JSONArray widgets, String type) throws JSONException {
        List<Widget> parsed = new ArrayList<>();
        for (int i = 0; widgets != null && i < widgets.length(); i++) {
            JSONObject widget = widgets.getJSONObject(i);
            // A forced type wins over the widget's own; "id" and "content" are required for every
            // widget.
            String widgetType = type != null ? type : widget.getString("type");
            parsed.add("image".equals(widgetType) ? new ImageWidget(widget.getInt("id"), widget.getString("content"))
                    : new Widget(widgetType, widget.getInt("id"), widget.getString("content")));
        }
        return parsed;
    }
}
