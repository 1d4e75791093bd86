/*
 * Turns accelerometer samples into shake events. Samples more than 100 ms apart are compared, a
 * large enough change counts as one motion, and three motions without a 500 ms gap fire the
 * listener, at most once per second. startListening and stopListening register and unregister this
 * object with the sensor service.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private static final int FORCE_THRESHOLD = 350;
    private static final int TIME_THRESHOLD = 100;
    private static final int SHAKE_TIMEOUT = 500;
    private static final int SHAKE_DURATION = 1000;
    private static final int SHAKE_COUNT = 3;
    private Sensor accelerometer;
    private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
    private Context context;
    private SensorManager sensorManager;
    private long lastMotionTime;
    private long lastShakeTime;
    private int shakeCount = 0;
    private ShakeListener listener;
    private long lastSampleTime;

    public ShakeDetector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager == null) {
            throw new UnsupportedOperationException("Sensors not supported");
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

    }

    public void stopListening() {
        sensorManager.unregisterListener(this);
    }

    public void startListening() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        long now = System.currentTimeMillis();

        // A pause of more than 500 ms since the last strong motion drops partial progress.
        if ((now - lastMotionTime) > SHAKE_TIMEOUT) {
            shakeCount = 0;
        }

        if ((now - lastSampleTime) > TIME_THRESHOLD) {
            long diffTime = now - lastSampleTime;
            float sum = values[0] + values[1] + values[2];
            float lastSum = lastX + lastY + lastZ;
            // Speed is the change in the summed axes per ms times 10000: a change of 5 over 125 ms
            // gives 400, which is above 350 and counts. The first sample is compared against -1 on
            // each axis and a time of zero, so the huge gap makes its speed tiny.
            float speed = Math.abs(sum - lastSum) / diffTime * 10000;

            if (speed > FORCE_THRESHOLD) {
                shakeCount++;

                // A shake needs three motions and more than 1000 ms since the previous shake;
                // motions inside that second keep counting until both hold.
                if (shakeCount >= SHAKE_COUNT && now - lastShakeTime > SHAKE_DURATION) {
                    lastShakeTime = now;
                    shakeCount = 0;
                    if (listener != null) {
                        listener.onShake();
                    }
                }
                lastMotionTime = now;
            }
            lastSampleTime = now;
            lastX = values[0];
            lastY = values[1];
            lastZ = values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // intentially blank
    }

    public interface ShakeListener {
        void onShake();
    }
}
