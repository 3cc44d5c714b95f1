package inapp.model.enums;

/**
 * The icon a rating bar draws for each step.
 */
public enum RatingIcon {
    STAR
}
