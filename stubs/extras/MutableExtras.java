// Stand-in for AndroidX lifecycle-viewmodel's MutableCreationExtras: a writable copy of the given extras.
package extras;

public class MutableExtras extends DefaultExtras {
    public MutableExtras(DefaultExtras initial) {
        values.putAll(initial.values);
    }
}
