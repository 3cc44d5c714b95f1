// Stand-in for AndroidX lifecycle-viewmodel's CreationExtras under the name the debugger's view-model factory imports.
package viewmodel;

import extras.DefaultExtras;

public class ViewModelExtras extends DefaultExtras {
}
