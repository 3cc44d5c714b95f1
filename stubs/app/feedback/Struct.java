// Stand-in for the push client's Thrift TBase under the name PushActionAckNotification implements.
package app.feedback;

public interface Struct extends ThriftMessage {
}
