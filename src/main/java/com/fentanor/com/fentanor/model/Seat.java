/*
 * Serializable seat in a coach layout: an id, grid position, seat number, type and structure ids,
 * status, colour code and fare. All are Strings set by a nine-argument constructor and read back
 * unchanged. A Seat travels inside Cart, in the seat list of SeatDetails and through
 * OnSeatSelected.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class Seat implements Serializable{
private String seatid;
/**
 * The axes are strings. Any numeric use needs parsing, which throws NumberFormatException on null
 * or non-numeric text.
 */
private String x_axis;
private String y_axis;
private String seat_no;
private String seat_type_id;
private String seat_structure_id;
/**
 * status, colourcode and fare are free text here; nothing in this class checks them against
 * ColorCodeDetails or converts fare to a number.
 */
private String status;
private String colourcode;
private String fare;

    /**
     * Arguments follow field order, with fare last. Every one is a String, so swapping a pair such
     * as x_axis and y_axis still compiles and silently transposes the seat.
     */
    public Seat(String seatid, String x_axis, String y_axis, String seat_no, String seat_type_id, String seat_structure_id, String status, String colourcode,String fare) {
        this.seatid = seatid;
        this.x_axis = x_axis;
        this.y_axis = y_axis;
        this.seat_no = seat_no;
        this.seat_type_id = seat_type_id;
        this.seat_structure_id = seat_structure_id;
        this.status = status;
        this.colourcode = colourcode;
        this.fare=fare;
    }

    public String getSeatid() {
        return seatid;
    }

    public void setSeatid(String seatid) {
        this.seatid = seatid;
    }

    public String getX_axis() {
        return x_axis;
    }

    public void setX_axis(String x_axis) {
        this.x_axis = x_axis;
    }

    public String getY_axis() {
        return y_axis;
    }

    public void setY_axis(String y_axis) {
        this.y_axis = y_axis;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public String getSeat_type_id() {
        return seat_type_id;
    }

    public void setSeat_type_id(String seat_type_id) {
        this.seat_type_id = seat_type_id;
    }

    public String getSeat_structure_id() {
        return seat_structure_id;
    }

    public void setSeat_structure_id(String seat_structure_id) {
        this.seat_structure_id = seat_structure_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColourcode() {
        return colourcode;
    }

    public void setColourcode(String colourcode) {
        this.colourcode = colourcode;
    }

    public String getFare() {
        return fare;
    }

    /**
     * A Cart that holds this same Seat object sees the new fare, because Cart keeps the reference
     * rather than a copy.
     */
    public void setFare(String fare) {
        this.fare = fare;
    }
}
