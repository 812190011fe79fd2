package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import app.measurement.EngineBinder;
import app.measurement.EventParcel;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementRoot;
import app.measurement.RawEventsTask;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    private static void runOnWorker(MeasurementEngine engine, Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        engine.getScheduler().post(task);
        engine.getScheduler().post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void defaultEventParametersAreSavedThenDeletedByAnEmptyBundle() throws InterruptedException {
        MeasurementEngine engine = new MeasurementEngine(new MeasurementRoot(RuntimeEnvironment.getApplication()));
        engine.store.initialize();
        EngineBinder binder = new EngineBinder(engine);
        Bundle params = new Bundle();
        params.putString("level", "3");

        runOnWorker(engine, new RawEventsTask(binder, params, "app", 0));
        assertEquals("3", engine.store.defaultParams.get("app").getString("level"));

        runOnWorker(engine, new RawEventsTask(binder, new Bundle(), "app", 0));
        assertFalse(engine.store.defaultParams.containsKey("app"));
    }

    @Test
    public void eventParcelReadsBackItsParamsFromAParcel() {
        Bundle params = new Bundle();
        params.putDouble("value", 2.5);
        Parcel parcel = Parcel.obtain();
        new EventParcel(params).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2.5, read.getValue(), 0);
        Iterator names = read.iterator();
        assertEquals("value", names.next());
        assertFalse(names.hasNext());
    }
}
