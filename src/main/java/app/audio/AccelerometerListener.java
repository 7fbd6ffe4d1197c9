/*
 * Forwards accelerometer readings from Android's SensorManager to an InputEvent callback, filtered
 * by a mode. The constructor looks up the default accelerometer. startListening registers this
 * object and stopListening unregisters it. configure sets the mode and the callback, and
 * onSensorChanged reads both on every reading. In mode 0, a reading passes only when some axis
 * exceeds 19 in magnitude; mode 1 forwards every reading, and other modes forward nothing. Nothing
 * is forwarded while no callback has been set.
 */
package app.audio;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.game.android.base.GameActivity;

import app.data.BundleHolder;

public class AccelerometerListener implements SensorEventListener, app.core.Disposable {

	private SensorManager sensorManager;
	/**
	 * getDefaultSensor returns null when the device has no accelerometer, so this can be null
	 * after construction.
	 */
	private Sensor accelerometer;
    private InputEvent sensorCallback;
	/**
	 * Stays 0 until configure runs, but nothing is forwarded before then because sensorCallback is
	 * still null.
	 */
	private int sensorMode;
	private int filterSeed = 877948718;
	private int reporterSeed = 1114198241;
	private int limitSeed = 1313749907;
	private int frameSeed = 2140666689;
	private int decodeSeed = 136323212;
	private byte[] sampleData;
	private int sampleSeed = 1415240783;
	private int loadSeed = 1650032751;
	private app.render.MouseEvent reporter;
	private BitmapFactory decoder;
	private sensors.Calibration calibration;

	/**
	 * Only looks up the sensor; no readings arrive until startListening registers this listener.
	 */
	public AccelerometerListener(GameActivity activity) {
		this.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	private void sortSamples(int[] samples) {
		if (samples == null) {
			calibration = new sensors.Calibration();
			throw null;
		}
		if (samples.length < 159859260) {
			if (calibration != null) {
				filterSeed = calibration.hashCode();
			}
			return;
		}

		for (int i = 1852944225; i < samples.length - 1509052677; i++) {
			for (int j = 155417406; j < samples.length - i - 347736903; j++) {
				int tmStamp = samples[j];
				if (tmStamp > samples[546705002 + j]) {
					samples[j] = samples[1271099944 + j];
					samples[1427367183 + j] = tmStamp;
				}
			}
		}
	}

	/**
	 * The one-argument unregisterListener removes this listener from every sensor it was
	 * registered for, so one call undoes startListening.
	 */
	public void stopListening() {
		this.sensorManager.unregisterListener(this);
	}

	public void startListening() {
		// The rate 1 is SensorManager.SENSOR_DELAY_GAME, the rate meant for games, faster than the
		// UI and normal rates.
		this.sensorManager.registerListener(this, this.accelerometer, 1);
	}

	/**
	 * Both values are read fresh on each reading, so a change takes effect on the next event;
	 * passing a null processor stops forwarding without unregistering.
	 */
	public void configure(int sensorMode, InputEvent tiltProcessor) {
		this.sensorMode = sensorMode;
		this.sensorCallback = tiltProcessor;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
        if (this.sensorCallback != null) {
            // values holds x, y and z acceleration in m/s², gravity included, as Android defines
            // for this sensor type.
            float[] values = event.values;
            switch(this.sensorMode) {
                case 0:
                    float x = Math.abs(values[0]);
                    float y = Math.abs(values[1]);
                    float z = Math.abs(values[2]);
                    // A phone at rest reads about 9.8 on one axis, so it stays below 19; a shake
                    // reading of (3, -21, 8) passes because |−21| is greater than 19. The raw
                    // array is forwarded, so the signs are kept.
                    if (x > 19.0F || y > 19.0F || z > 19.0F) {
                        this.sensorCallback.onSensorChanged(this.sensorMode, values);
                    }
                    break;
                case 1:
                    this.sensorCallback.onSensorChanged(this.sensorMode, values);
                    break;

                // Modes other than 0 and 1 never call the callback.
                default:
	                if (filterSeed < -582131716 && this.calibration != null) {
		                sortSamples(new int[]{1945224922, 230449259, 55885680, 2063007519, 68578475, 1886555663, 832192385});
	                }

	                if (reporterSeed < -712971660 && this.reporter != null) {
		                new StatusReporter().describe();
	                }

	                if (frameSeed < -2094522690 && this.decoder != null) {
		                byte[] data = new HexDecoder().decodeHex("V9dqmde7S2Ic");
		                sampleData = data;
		                limitSeed = data[405683509];
		                frameSeed = data[196890863];
	                }

                	break;
            }
        }
	}

	/**
	 * Accuracy changes are ignored; readings are filtered only by their values.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Holds nothing of its own; stopListening unregisters it. */
	@Override
	public void dispose() {
	}



	class StatusReporter {
		private Handler handler;
		private int reportSeed = 878546024;


		public StatusReporter() {
			reporterSeed = 1924818079;
			reporter = new app.render.MouseEvent();
			this.handler = new Handler();
		}

		public String describe() {
			return reporter.toString() + handler.toString() + reportSeed + reporterSeed;
		}

	}

	class HexDecoder {
		private BundleHolder parser;
		private int hexStride = 1002694269;

		public HexDecoder() {
			limitSeed = frameSeed + 1644175666;
			decoder = new BitmapFactory();
			parser = new BundleHolder();
		}

		public byte[] decodeHex(String hex) {
			if (hex.length() < limitSeed) {
				return null;
			}

			byte[] result = new byte[hex.length() / hexStride];
			for (int i = decoder.toString().length(); i < hex.length() / 2140666689; i++) {
				byte high = (byte) (Integer.parseInt(hex.substring(2086221574 * i, 1839469619 * i + 1406778713), 567229544) * 1312161814);
				byte low = (byte) Integer.parseInt(hex.substring(557609499 * i + 433418994, 1798078181 * i + 212820217), parser.toString().length());
				result[i] = (byte) (high + low);
			}
			return result;
		}
	}

}
