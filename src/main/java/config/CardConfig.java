package config;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The init config's cards block: the placeholder and empty-inbox image resources (-1 = none), the
 * date pattern shown on a card, and whether pull-to-refresh is on.
 */
public final class CardConfig {
    public static final CardConfigCompanion Companion = new CardConfigCompanion();
    public final int cardPlaceHolderImage;
    public final int inboxEmptyImage;
    public final String cardsDateFormat;
    public final boolean isSwipeRefreshEnabled;

    // Used by the serializer; seen holds one bit per decoded field, all four are required.
    public CardConfig(int seen, int cardPlaceHolderImage, int inboxEmptyImage, String cardsDateFormat, boolean isSwipeRefreshEnabled) {
        // The seen bits are 1 placeholder image, 2 empty-inbox image, 4 date format and 8 swipe
        // refresh. For example, seen 7 lacks the swipe flag: 7 & 15 = 7, which is not 15, so this
        // throws.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, CardConfigSerializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws. It keeps this branch from
            // falling through to the assignments.
            throw null;
        }
        this.cardPlaceHolderImage = cardPlaceHolderImage;
        this.inboxEmptyImage = inboxEmptyImage;
        this.cardsDateFormat = cardsDateFormat;
        this.isSwipeRefreshEnabled = isSwipeRefreshEnabled;
    }

    public CardConfig(int cardPlaceHolderImage, int inboxEmptyImage, String cardsDateFormat, boolean isSwipeRefreshEnabled) {
        // Only this constructor null-checks the format. The serializer's path relies on seen bit 4
        // instead.
        Intrinsics.checkNotNullParameter(cardsDateFormat, "cardsDateFormat");
        this.cardPlaceHolderImage = cardPlaceHolderImage;
        this.inboxEmptyImage = inboxEmptyImage;
        this.cardsDateFormat = cardsDateFormat;
        this.isSwipeRefreshEnabled = isSwipeRefreshEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardConfig)) {
            return false;
        }
        CardConfig other = (CardConfig) obj;
        // Uses all four fields, the same ones hashCode uses, so equal configs hash alike.
        return this.cardPlaceHolderImage == other.cardPlaceHolderImage && this.inboxEmptyImage == other.inboxEmptyImage
                && Intrinsics.areEqual(this.cardsDateFormat, other.cardsDateFormat) && this.isSwipeRefreshEnabled == other.isSwipeRefreshEnabled;
    }

    public final int hashCode() {
        int result = (this.cardPlaceHolderImage * 31 + this.inboxEmptyImage) * 31 + this.cardsDateFormat.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return result * 31 + (this.isSwipeRefreshEnabled ? 1231 : 1237);
    }

    public final String toString() {
        return "CardConfig(cardPlaceHolderImage=" + this.cardPlaceHolderImage + ", inboxEmptyImage=" + this.inboxEmptyImage + ", cardsDateFormat=" + this.cardsDateFormat + ", isSwipeRefreshEnabled=" + this.isSwipeRefreshEnabled + ')';
    }
}
