// Stand-in for the push client's Thrift TBase under the name PushMetaInfo, SendFeedbackResult and XmPushActionSendMessage implement.
package app.feedback;

public interface Packable extends ThriftMessage {
}
