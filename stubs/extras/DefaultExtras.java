// Stand-in for AndroidX lifecycle-viewmodel's CreationExtras: values by key that a view-model factory receives.
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultExtras {
    public final Map<Object, Object> values = new LinkedHashMap<Object, Object>();
}
