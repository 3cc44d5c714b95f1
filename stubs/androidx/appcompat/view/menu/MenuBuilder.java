// Stand-in for AndroidX appcompat's MenuBuilder, the menu that MenuPresenter callbacks receive (app.feedback.SdkHelper).
package androidx.appcompat.view.menu;

public class MenuBuilder {
}
