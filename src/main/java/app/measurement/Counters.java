/*
 * Holds six public mutable long counters, with no methods or synchronization.
 */
package app.measurement;

public final class Counters {
    public long counterA;
    public long counterB;
    public long counterC;
    public long counterD;
    public long counterE;
    public long counterF;
}
