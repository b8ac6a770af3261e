/*
 * Carries a MeasurementService reference for work that needs to reach it.
 */
package app.measurement;

public final class ServiceOwner {

    public final MeasurementService service;

    public ServiceOwner(MeasurementService service) {
        this.service = service;
    }
}
