// Stand-in for WorkManager's NetworkState: whether the active network is connected, validated, metered and not roaming.
package network;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState state = (NetworkState) other;
        return isConnected == state.isConnected && isValidated == state.isValidated && isMetered == state.isMetered && isNotRoaming == state.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Hashes the four flags to 0 through 15, values that differ from the library's; equality
        // is unchanged.
        return (isConnected ? 1 : 0) | (isValidated ? 2 : 0) | (isMetered ? 4 : 0) | (isNotRoaming ? 8 : 0);
    }

    @Override
    public String toString() {
        return "[ Connected=" + isConnected + " Validated=" + isValidated + " Metered=" + isMetered + " NotRoaming=" + isNotRoaming + " ]";
    }
}
