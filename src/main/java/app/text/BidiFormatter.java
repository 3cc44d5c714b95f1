/*
 * Wraps text so that its direction survives being placed inside text of a given context direction.
 * unicodeWrap finds the text's direction with FIRSTSTRONG_LTR and encloses it in embedding
 * characters when that differs from the context. It then adds LRM or RLM marks before and after,
 * chosen with help from getEntryDirection and getExitDirection. Those two scans return -1 for
 * left-to-right, 1 for right-to-left and 0 when no direction is found.
 */
package app.text;

import app.tasks.ConfigChangeHandler;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LRM_STRING;
    public static final String RLM_STRING;
    /**
     * Two shared instances, one per context. isRtlContext is the only instance state, so each can
     * be reused anywhere.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true);
    public final boolean isRtlContext;

    static {
        ConfigChangeHandler defaultTextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // U+200E and U+200F are the left-to-right and right-to-left marks that unicodeWrap places
        // around text.
        LRM_STRING = Character.toString((char) 8206);
        RLM_STRING = Character.toString((char) 8207);
    }

    public BidiFormatter(boolean isRtlContext) {
        ConfigChangeHandler defaultTextDirectionHeuristic = TextDirectionHeuristics.LTR;
        this.isRtlContext = isRtlContext;
    }

    /**
     * Scans forward for the direction where str starts. A strong character outside any embedding
     * decides at once: "abc" gives -1 and Hebrew text gives 1. An embedding raises the level and
     * records its direction. The first other non-skipped character inside an embedding ends the
     * loop by storing the level. For example, LRE followed by "x" leaves level 1 with
     * embeddingDirection -1, so the result is -1. Empty text returns 0.
     */
    public static int getEntryDirection(CharSequence str) {
        TextScanner textScanner = new TextScanner(str);
        textScanner.index = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int level = 0;
        while (true) {
            int index = textScanner.index;
            if (index >= textScanner.length || firstNonEmptyLevel != 0) {
                break;
            }
            CharSequence text = textScanner.text;
            byte directionality;
            if (Character.isHighSurrogate(textScanner.lastChar = text.charAt(index))) {
                int codePoint = Character.codePointAt(text, textScanner.index);
                textScanner.index += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                textScanner.index++;
                char lastChar = textScanner.lastChar;
                // Characters below U+0700 are looked up in the precomputed table.
                if (lastChar < '\u0700') {
                    directionality = TextScanner.directionalityCache[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Per Character.getDirectionality, 0 is a left-to-right letter and 1 and 2 are
            // right-to-left letters. They decide the result only at level 0.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // 9 is a boundary neutral, skipped without recording a level.
                    if (directionality == 9) {
                        continue;
                    }
                    // 14 and 15 open left-to-right embeddings or overrides, 16 and 17 open
                    // right-to-left ones, and 18 pops one level.
                    switch (directionality) {
                        case 14:
                        case 15:
                            level++;
                            embeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            level++;
                            embeddingDirection = 1;
                            continue;
                        case 18:
                            level--;
                            embeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (level == 0) {
                    return 1;
                }
            } else if (level == 0) {
                return -1;
            }
            // A non-zero level here ends the loop. At level 0, neutral characters just let the
            // scan go on.
            firstNonEmptyLevel = level;
        }
        if (firstNonEmptyLevel != 0) {
            // The last embedding opened decides if it is still set. A pop (18) clears it, and the
            // method then walks back to find the initiator that matches firstNonEmptyLevel.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // Example: LRE, RLE, PDF, "x" ends with level 1 and no embeddingDirection. Walking
            // back, PDF raises the level to 2. RLE at level 2 does not match, so the level drops
            // to 1, and LRE at level 1 matches, giving -1.
            while (textScanner.index > 0) {
                switch (textScanner.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
        }
        return 0;
    }

    /**
     * Counts levels in reverse, so a pop (18) raises the level, and an initiator found at
     * lastNonEmptyLevel decides the result. A strong character at level 0 decides at once, so
     * "abc" gives -1. Example: LRE, "x", PDF. PDF sets level 1, "x" records lastNonEmptyLevel 1,
     * and LRE then matches and returns -1. Reaching the start returns 0.
     */
    public static int getExitDirection(CharSequence str) {
        TextScanner textScanner = new TextScanner(str);
        textScanner.index = textScanner.length;
        int level = 0;
        // Scans backwards; restarting the outer loop records the current level as the last non-empty one.
        outer:
        while (true) {
            int lastNonEmptyLevel = level;
            while (textScanner.index > 0) {
                byte previousDirectionality = textScanner.previousDirectionality();
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            switch (previousDirectionality) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyLevel == level) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == level) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    level++;
                                    continue;
                                default:
                                    // Neutral characters inside an embedding also fix
                                    // lastNonEmptyLevel. At level 0 the restart stores 0 again,
                                    // which changes nothing.
                                    if (lastNonEmptyLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            level--;
                        }
                        continue;
                    }
                    if (level != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                if (level == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    continue outer;
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null input. Otherwise the result is a leading mark, then the text (enclosed
     * in embedding characters when its direction differs from the context), then a trailing mark.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        ConfigChangeHandler defaultTextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (charSequence == null) {
            return null;
        }
        // Takes the direction of the whole text from FIRSTSTRONG_LTR over its full length.
        boolean isRtl = defaultTextDirectionHeuristic.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean entryIsRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        String markAfter = "";
        boolean rtlContext = this.isRtlContext;
        // In a left-to-right context, LRM is added when the text is right-to-left or starts
        // right-to-left. In a right-to-left context, RLM is added when the text is left-to-right
        // or starts left-to-right. Otherwise nothing is added. getEntryDirection runs only when
        // the first test fails.
        spannableStringBuilder.append(!rtlContext && (entryIsRtl || getEntryDirection(charSequence) == 1) ? LRM_STRING : rtlContext && (!entryIsRtl || getEntryDirection(charSequence) == -1) ? RLM_STRING : "");
        if (isRtl != rtlContext) {
            // U+202B opens a right-to-left embedding, U+202A a left-to-right one, and U+202C
            // closes it. For example, Hebrew text in a left-to-right context gets U+202B before it
            // and U+202C after it.
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean exitIsRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        // Applies the same rule as the leading mark, but uses getExitDirection so the mark matches
        // how the text ends.
        if (!rtlContext && (exitIsRtl || getExitDirection(charSequence) == 1)) {
            markAfter = LRM_STRING;
        } else if (rtlContext && (!exitIsRtl || getExitDirection(charSequence) == -1)) {
            markAfter = RLM_STRING;
        }
        spannableStringBuilder.append(markAfter);
        return spannableStringBuilder;
    }
}
