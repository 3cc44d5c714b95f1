// The icon a rating bar draws for each step.
package inapp.model.enums;

public enum RatingIcon {
    STAR
}
