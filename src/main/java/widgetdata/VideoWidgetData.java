/*
 * Holds a video widget's url and a map from controller button type to its labeled action. These
 * sit alongside the content, style and action that are passed to WidgetComponent.
 */
package widgetdata;

import inapp.model.components.LabeledAction;
import inapp.model.components.WidgetComponent;
import inapp.model.style.WidgetStyle;
import inapp.types.ControllerButtonType;
import java.util.Map;

/**
 * A video widget: the video url and the labels of its controller buttons.
 */
public final class VideoWidgetData extends WidgetComponent {

    public final String videoUrl;

    public final Map<ControllerButtonType, LabeledAction> actions;

    public VideoWidgetData(String content, WidgetStyle style, LabeledAction labeledAction, String videoUrl, Map<ControllerButtonType, LabeledAction> actions) {
        super(content, style, labeledAction);
        this.videoUrl = videoUrl;
        // The caller's map is stored itself, so later changes to that map show here.
        this.actions = actions;
    }


    @Override
    public String toString() {
        // The map prints through its own toString.
        return "VideoWidgetData(content=" + content + ", style=" + style + ", labeledAction=" + labeledAction + ", videoUrl=" + videoUrl + ", actions=" + actions + ")";
    }
}
