/*
 * Supplies Kotlin's Random API with the calling thread's ThreadLocalRandom, so threads draw
 * numbers without sharing one generator.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Generates pseudo-random numbers using {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomGenerator extends AbstractPlatformRandom {

    @Override
    public final int nextInt(int fromInclusive, int toExclusive) {
        // The range is [fromInclusive, toExclusive); ThreadLocalRandom throws
        // IllegalArgumentException when fromInclusive is not below toExclusive, as in nextInt(5,
        // 5).
        return ThreadLocalRandom.current().nextInt(fromInclusive, toExclusive);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
