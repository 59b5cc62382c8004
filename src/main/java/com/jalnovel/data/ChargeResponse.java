/*
 * Pairs the status from a charge-service reply body with its charges; on status 404 the poller
 * ignores the array.
 */
package com.jalnovel.data;

public class ChargeResponse {

    private Integer status;
    private Charge[] charges;

    public ChargeResponse(Integer status, Charge[] charges) {
        this.status = status;
        this.charges = charges;
    }

    public Integer getStatus() {
        return status;
    }

    public Charge[] getCharges() {
        return charges;
    }
}
