package configsource;

// Where an instance's InitConfig came from: built in code, or read from the app's resource file.
public enum InitialisationConfigSource {
    /**
     * ordinal() follows declaration order, so inserting a constant here shifts FILE's ordinal.
     */
    SOURCE_CODE,
    FILE
}
