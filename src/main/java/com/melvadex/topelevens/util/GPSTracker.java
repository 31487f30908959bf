package com.melvadex.topelevens.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position (network provider first, then GPS), sent to the server with
 * the device registration. Latitude and longitude stay 0.0 when no position is known or the
 * location permission is missing.
 */
public class GPSTracker {

	private double latitude = 0.0;
	private double longitude = 0.0;

	public GPSTracker(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			if (lm != null) {
				for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
					try {
						if (lm.isProviderEnabled(provider))
							location = lm.getLastKnownLocation(provider);
					} catch (RuntimeException ex) {
						// SecurityException without the location permission, or an unknown provider
					}
					if (location != null)
						break;
				}
			}
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
