// Stand-in for Google Play services location (no host here): how often fixes are wanted, and how many.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    private int priority;
    private int numUpdates = Integer.MAX_VALUE;

    /** In ms; 0 (the default) asks for one fix only. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** In ms. The only source here gives fixes at the interval, never faster, so this limit never applies. */
    public void setFastestInterval(long fastestInterval) {
    }

    /** There is one source of fixes here, whatever the priority. */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }
}
