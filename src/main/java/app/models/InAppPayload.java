package app.models;

import java.util.Map;

import app.inapp.layout.LayoutConfig;
import app.models.enums.TemplateAlignment;
import inapp.model.components.LabeledAction;
import inapp.model.style.ContainerStyle;
import inapp.types.ControllerButtonType;

/**
 * The payload of a native in-app as the view builders read it: the campaign's base fields, primary container, alignment, nudge position and control labels.
 */
public class InAppPayload extends CampaignData {

    public final InAppContainer primaryContainer;

    public final TemplateAlignment alignment;

    public final LayoutConfig position;

    public final Map<ControllerButtonType, LabeledAction> labeledActions;

    // How the in-app is taken off the screen when it fails while shown (e.g. its video cannot play).
    public final String dismissType;

    public InAppPayload(CampaignData base, InAppContainer primaryContainer, TemplateAlignment alignment, LayoutConfig position, Map<ControllerButtonType, LabeledAction> labeledActions, String dismissType) {
        super(base);
        this.primaryContainer = primaryContainer;
        this.alignment = alignment;
        this.position = position;
        // Kept as given and keyed by button type; the map is not copied.
        this.labeledActions = labeledActions;
        this.dismissType = dismissType;
    }

    public final InAppContainer getContainer() {
        // Returns the same object as primaryContainer.
        return primaryContainer;
    }

    public final ContainerStyle getPrimaryContainerStyle() {
        // Reads through primaryContainer, so a null primary container throws NullPointerException
        // here.
        return primaryContainer.containerStyle;
    }

    public final LayoutConfig getLayoutConfig() {
        // Returns the same object as position.
        return position;
    }

    @Override
    public String toString() {
        // Of the base fields, only campaignId, campaignName and templateType are printed.
        return "InAppPayload(campaignId=" + campaignId + ", campaignName=" + campaignName + ", templateType=" + templateType + ", primaryContainer=" + primaryContainer + ", alignment=" + alignment + ", position=" + position + ", labeledActions=" + labeledActions + ", dismissType=" + dismissType + ')';
    }
}
