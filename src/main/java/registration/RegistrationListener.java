package registration;

// Told on the main thread when the SDK instance of an app id has finished its initialisation.
public interface RegistrationListener {
    /**
     * The appId says which SDK instance finished, since listeners can hear about more than one.
     */
    void onInitialised(String appId);
}
