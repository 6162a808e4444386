/*
 * Gets a device location for StartUpActivity and hands it to an OnLocationAvailableListener. The
 * flow runs from a fine-location permission check, through a check that some location provider is
 * on, then the activity's internet check, then the last known location, falling back to continuous
 * updates when that is null or fails. requestLocation must be called first, because it creates the
 * LocationCallback that the update request and stopLocationUpdates rely on. The activity must pass
 * its permission results to onRequestPermissionsResult to resume the flow after the system dialog.
 * Updates keep running until stopLocationUpdates removes the callback.
 */
package com.fennozo.tv.presentation.helpers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.startup.StartUpActivity;

public class GooglePlayServicesHelper {

    /**
     * Request code used when opening the system location settings screen from the dialog.
     */
    private static final int REQUEST_ENABLE_LOC_CODE = 20;
    /**
     * Request code for the fine-location permission request, including the re-request after a
     * rationale-eligible denial.
     */
    private static final int REQUEST_PERMISSION_CODE = 4343;
    /**
     * Provider name checked alongside the network and GPS providers.
     */
    private static final String FUSED_PROVIDER = "fused";
    private final FusedLocationProviderClient fusedLocationClient;
    private StartUpActivity startUpActivity;
    private OnLocationAvailableListener locationListener;
    private AlertDialog dialogLocationOff;
    /**
     * Set by requestLocation and null before it. getLocationFromUpdates and stopLocationUpdates
     * both pass this field to the client.
     */
    private LocationCallback locationCallback;

    public GooglePlayServicesHelper(StartUpActivity startUpActivity, OnLocationAvailableListener locationListener) {
        this.startUpActivity = startUpActivity;
        this.locationListener = locationListener;
        fusedLocationClient = LocationServices
                .getFusedLocationProviderClient(startUpActivity);
    }

    //Request device location through location updates listener
    public void requestLocation(){
        // The callback checks fine or coarse permission again before delivering, so a permission
        // revoked while updates run stops delivery.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null
                    && (ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                    // The loop breaks after its first pass, so only the first location of each
                    // result reaches the listener. An empty list delivers nothing. The listener
                    // may still be called once per update until updates are stopped.
                    for (Location location : locationResult.getLocations()) {
                        locationListener.onLocationIsAvailable(location);
                        break;
                    }
                }
            }
        };

        // The callback is built before this call so that it already exists if the flow reaches
        // getLocationFromUpdates.
        checkLocationPermission();
    }

    //stop request location from updates and location listener
    public void stopLocationUpdates(){
        // Removes the callback that getLocationFromUpdates registered, ending repeated deliveries
        // to the listener.
        if(fusedLocationClient != null){
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    //check ACCESS_FINE_LOCATION permission is granted
    private void checkLocationPermission(){
        // Only fine location is checked and requested here. When it is missing, the flow pauses
        // until the activity forwards the result to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(startUpActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSION_CODE);
        } else {
            getDeviceLocation();
        }
    }

    //after ACCESS_FINE_LOCATION granted, check if location Off and if all is ok request location
    private void getDeviceLocation() {
        // The dialog is shown instead of waiting for a location while every provider is off. A
        // dialog left over from an earlier pass is dismissed once a provider is on.
        boolean isLocOn = isLocationProvidersEnabled();
        if (isLocOn) {
            dismissLocationOfDialog();

            // check the internet connection before waiting for a location
            startUpActivity.checkInternetConnection(() -> {
                startUpActivity.msgTextV.setText(
                        startUpActivity.getResources().getString(R.string.waiting_for_location));
                getLastKnowLocation();
            });

        } else {
            showLocationOfDialog();
        }
    }

    //get last known location, falling back to location updates
    private void getLastKnowLocation(){

        // If neither fine nor coarse permission is granted, nothing happens and the listener is
        // never called.
        if (ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(startUpActivity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // A null last location, such as when none is cached, falls back to
                            // active updates.
                            if (location != null) {
                                locationListener.onLocationIsAvailable(location);
                            } else {
                                //get location from updates
                                    getLocationFromUpdates();
                            }
                        }
                    })
                    .addOnFailureListener(startUpActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failed lookup also falls back to updates rather than reporting an
                            // error.
                            getLocationFromUpdates();
                        }
                    });
        }
    }

    //Request location from its location updates source
    private void getLocationFromUpdates(){
        if (fusedLocationClient != null && (ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(startUpActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            // Asks for balanced power accuracy with a preferred interval of 1000 ms. The 5000 ms
            // fastest interval limits deliveries to at most one every five seconds.
            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(1000)
                    .setFastestInterval(5 * 1000);
            // A null Looper makes callbacks run on the calling thread's Looper. Here that thread
            // is the one that ran the success or failure listener.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    //Checks if any location source provider is available
    private boolean isLocationProvidersEnabled(){
        LocationManager lm = (LocationManager) startUpActivity.getSystemService(Context.LOCATION_SERVICE);
        // Returns true if any one of the three providers is enabled. A missing LocationManager
        // counts as location off.
        return lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(FUSED_PROVIDER));
    }

    /**
     * The dialog is built once and reused. Because it cannot be cancelled, the user must press OK.
     * OK re-checks the providers and either continues the flow or opens the system location
     * settings.
     */
    private void showLocationOfDialog(){
        if(dialogLocationOff == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(startUpActivity);
            builder.setMessage(startUpActivity.getResources().getString(R.string.location_permission_denied));
            builder.setCancelable(false);
            builder.setPositiveButton(startUpActivity.getResources().getString(R.string.ok), (dialog, which) -> {
                if(isLocationProvidersEnabled()){
                    getDeviceLocation();
                } else {
                    startUpActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOC_CODE);
                }
            });
            dialogLocationOff = builder.create();
        }
        dialogLocationOff.show();
    }

    private void dismissLocationOfDialog(){
        // Dismisses only when the dialog exists and is visible, so it is safe to call before any
        // dialog has been built.
        if(dialogLocationOff != null && dialogLocationOff.isShowing()){
            dialogLocationOff.dismiss();
        }
    }

    /**
     * An empty array means the request was cancelled, and the flow simply stops. Only one
     * permission is ever requested, so index 0 is the fine-location result. A grant re-enters
     * checkLocationPermission, which now goes straight on to getDeviceLocation.
     */
    public void onRequestPermissionsResult(int[] grantResults){
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission();
        } else {
            // When a rationale should be shown, the user has not chosen "don't ask again", so the
            // permission is requested again right away. Otherwise the activity handles the
            // permanent denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale(startUpActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(startUpActivity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_CODE);
            } else {
                startUpActivity.onUserDenyPermissionWithDoNotAskAgain();
            }
        }
    }

    /**
     * Receives the first location from either the last-known lookup or each update batch, so it
     * can be called more than once until updates are stopped.
     */
    public interface OnLocationAvailableListener {
        void onLocationIsAvailable(Location location);
    }
}
