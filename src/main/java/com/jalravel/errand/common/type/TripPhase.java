package com.jalravel.errand.common.type;

/** Which point of a trip is being chosen on SelectLocationActivity: the start, the end, or a changed destination. */
public enum TripPhase {
    START,
    END,
    CHANGE
}
