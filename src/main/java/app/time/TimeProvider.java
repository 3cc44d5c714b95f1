/*
 * Supplies the current time in milliseconds through a single method, so implementations decide
 * which clock is read.
 */
package app.time;

public interface TimeProvider {
    long currentTimeMillis();
}
