/*
 * Pairs a string with the service clock's elapsedRealtime reading taken at construction.
 */
package app.measurement;

public final class TimestampedValue {
    public final String value;
    public final long timestamp;

    public TimestampedValue(MeasurementService service, String value) {
        this.value = value;
        this.timestamp = service.getClock().elapsedRealtime();
    }
}
