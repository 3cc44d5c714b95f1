// Stand-in for AndroidX appcompat's MenuPresenter with its Callback, as app.feedback.SdkHelper implements it.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
