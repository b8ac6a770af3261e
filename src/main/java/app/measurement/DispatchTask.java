/*
 * Runnable that makes the owner's MeasurementService check readiness and then pass the stored zzo
 * event on. Mode 0, set by the no-arg constructor, calls submit. Mode 1, set by the two-argument
 * constructor, calls dispatch.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzo;

public final class DispatchTask implements Runnable {

    public final int mode;
    public zzo event;
    public ServiceOwner owner;

    /**
     * Leaves owner and event unset, so both public fields must be assigned before run is called.
     */
    public DispatchTask() {
        mode = 0;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            MeasurementService service = this.owner.service;
            service.checkReady();
            service.submit(event);
        } else {
            this.owner.service.checkReady();
            this.owner.service.dispatch(event);
        }
    }

    public DispatchTask(ServiceOwner owner, zzo event) {
        this.mode = 1;
        this.event = event;
        this.owner = owner;
    }
}
