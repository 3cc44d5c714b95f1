// Stand-in for AndroidX emoji2's SpannableBuilder, as app.heartbeat.Logger2 tests a text for it.
package app.markup;

import android.text.SpannableStringBuilder;

public class SpannableSequence extends SpannableStringBuilder {
}
