package com.fentanor.com.fentanor.interfaces;

import com.fentanor.com.fentanor.model.Seat;

public interface OnSeatSelected {
    /**
     * Row and column arrive as ints, while Seat keeps its axes as strings. serviceCharge is an int
     * here but a String in Cart.
     */
    public void onSeatSelected(int row, int column, Seat mSeat, int serviceCharge, String totalSeat);
}
