/*
 * Carries an existing action's type and payload plus a coupon code; the code is kept as given,
 * with no null check.
 */
package app.action;

public final class CouponAction extends Action {
    public CouponAction(Action action, String couponCode) {
        super(action.actionType, action.payload);
        this.couponCode = couponCode;
    }

    public final String couponCode;

    @Override
    public final String toString() {
        return "CouponAction(actionType=" + actionType + ", payload=" + payload + ",, couponCode='" + couponCode + "')";
    }
}
