package com.fentanor.com.fentanor.interfaces;

import com.fentanor.com.fentanor.model.Seat;

public interface OnSeatSelected {
    /**
     * selected is 1 when the seat was added to the cart and 0 when it was taken out.
     */
    public void onSeatSelected(int count, int position, Seat seat, int selected, String serviceCharge);
}
