// Stand-in for AndroidX DataStore's preferencesDataStore delegate: the name its preferences file is made from.
package app.storage;

public class StorageSpec {
    public final String name;

    public StorageSpec(String name) {
        this.name = name;
    }
}
