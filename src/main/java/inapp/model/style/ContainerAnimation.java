package inapp.model.style;

/**
 * The animation an in-app container plays when it is taken off the screen: an anim resource id, -1 for none.
 */
public final class ContainerAnimation {

    /**
     * -1 means nothing is played; any other value is taken as an anim resource id.
     */
    public final int resourceId;

    public ContainerAnimation(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "ContainerAnimation(resourceId=" + resourceId + ")";
    }
}
