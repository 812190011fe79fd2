// Stand-in for the measurement SDK's holder of the engine (not served).
package app.measurement;

public final class EngineBinder {
    public final MeasurementEngine engine;

    public EngineBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}
