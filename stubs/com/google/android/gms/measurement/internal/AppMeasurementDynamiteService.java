package com.google.android.gms.measurement.internal;

import unnamed.MeasurementServiceClient;

/**
 * Stand-in for GMS measurement's AppMeasurementDynamiteService (not served): its field a, through
 * which the callers reach the measurement service client.
 */
public class AppMeasurementDynamiteService {
    public Runtime a;

    public static class Runtime {
        public MeasurementServiceClient getServiceClient() {
            return null;
        }
    }
}
