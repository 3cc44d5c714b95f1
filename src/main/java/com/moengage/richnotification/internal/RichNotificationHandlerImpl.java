package com.moengage.richnotification.internal;

import android.content.Context;
import android.os.Bundle;

import app.logging.Logger2;
import app.rich.RichNotificationManager;
import app.model.SdkInstance;
import app.push.NotificationBuilderParams;
import app.push.RichNotificationData;
import app.push.RichNotificationResult;
import app.push.model.CampaignPayload;
import app.sync.FlagLogMessage;
import inapp.MixedMessage;
import template.Template;
import template.TemplateParser;

/**
 * The rich-template module's handler: which payload templates it supports, building them, and the clean-up of dismissed notifications.
 */
public final class RichNotificationHandlerImpl implements RichNotificationManager.Handler {
    /** The expanded template whose collapsed and expanded views the builder draws (NotificationBuilderParams.showCustomNotification). */
    private static final String STYLIZED_BASIC = "stylizedBasic";

    /**
     * Only the payload goes into the text; the handler argument is not read.
     */
    public static String a(RichNotificationHandlerImpl handler, Bundle payload) {
        return "RichPush_6.2.1_RichNotificationHandlerImpl onNotificationDismissed() : payload: " + payload;
    }

    /** The payload's template when this builder supports it, else null. */
    private static Template supportedTemplate(CampaignPayload payload, SdkInstance sdkInstance) {
        // A parse failure is logged and treated as unsupported rather than thrown to the caller.
        Template template = null;
        try {
            template = TemplateParser.parse(payload.payload);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, new FlagLogMessage(false, 8), 4);
        }
        // Only a stylizedBasic expanded template is supported. A payload without an expanded
        // template is unsupported.
        boolean supported = template != null && template.expandedTemplate != null && STYLIZED_BASIC.equals(template.expandedTemplate.type);
        Logger2.log(sdkInstance.logger, 0, null, null, new FlagLogMessage(supported, 8), 7);
        return supported ? template : null;
    }

    @Override
    public boolean isTemplateSupported(Context context, CampaignPayload payload, SdkInstance sdkInstance) {
        return supportedTemplate(payload, sdkInstance) != null;
    }

    @Override
    public RichNotificationResult buildTemplate(Context context, RichNotificationData data, SdkInstance sdkInstance) {
        // The payload is parsed again here; the template checked by isTemplateSupported is not
        // kept.
        Template template = supportedTemplate(data.payload, sdkInstance);
        // The builder runs only for a supported template. Otherwise every flag of the result is
        // false.
        boolean built = template != null && new NotificationBuilderParams(context, template, data, sdkInstance).showCustomNotification();
        // The builder draws the collapsed and expanded views; a built template is drawn again when the notification is re-shown.
        return new RichNotificationResult(built, built, false, built);
    }

    @Override
    public void cancelAlarm(Context context, SdkInstance sdkInstance, Bundle payload) {
        // The stylized basic template sets no alarms of its own, so there is nothing to cancel.
    }

    @Override
    public void onNotificationDismissed(Context context, Bundle payload, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.logger, 0, null, null, new MixedMessage(14, this, payload), 7);
        // Clean-up after a dismissal goes through cancelAlarm, which does nothing for this
        // template.
        cancelAlarm(context, sdkInstance, payload);
    }
}
