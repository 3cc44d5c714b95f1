// Stand-in for the push client's connection configuration (its host), as MessageBase.buildNetworkFlags reads it.
package app.feedback;

public class ConnectionConfig {
    public String host;
}
