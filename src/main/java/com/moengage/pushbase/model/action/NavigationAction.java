/*
 * Carries a navigation action, as final fields, through Parcel and Bundle. writeToParcel and the
 * Parcel constructor must use the same field order, and CREATOR rebuilds instances from a parcel.
 */
package com.moengage.pushbase.model.action;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A navigate action handed to the click handling inside a Bundle: type, target URL or screen, and extras.
 */
public final class NavigationAction implements Parcelable {
    public final String actionType;
    public final String navigationType;
    public final Bundle keyValuePair;
    public final String navigationUrl;

    public NavigationAction(String actionType, String navigationType, Bundle keyValuePair, String navigationUrl) {
        this.actionType = actionType;
        this.navigationType = navigationType;
        this.keyValuePair = keyValuePair;
        this.navigationUrl = navigationUrl;
    }

    /**
     * Reads in write order: actionType, navigationType, navigationUrl, then the bundle. This is
     * not the order of the other constructor's parameters, and reading out of order swaps the
     * strings.
     */
    public NavigationAction(Parcel parcel) {
        this.actionType = parcel.readString();
        this.navigationType = parcel.readString();
        this.navigationUrl = parcel.readString();
        // This class's loader is passed so that values of app classes inside the bundle can be
        // unmarshalled.
        this.keyValuePair = parcel.readBundle(NavigationAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
        dest.writeString(navigationType);
        dest.writeString(navigationUrl);
        dest.writeBundle(keyValuePair);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this static field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<NavigationAction> CREATOR = new Parcelable.Creator<NavigationAction>() {
        @Override
        public NavigationAction createFromParcel(Parcel source) {
            return new NavigationAction(source);
        }

        @Override
        public NavigationAction[] newArray(int size) {
            return new NavigationAction[size];
        }
    };

    @Override
    public String toString() {
        return "NavigationAction(actionType=" + actionType + ", navigationType=" + navigationType + ", navigationUrl=" + navigationUrl + ", keyValuePair=" + keyValuePair + ")";
    }
}
