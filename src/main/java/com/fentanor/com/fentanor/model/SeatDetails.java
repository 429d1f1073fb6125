/*
 * Holds everything needed to draw one coach's seat layout: boarding and dropping Points, the
 * grid's column and row counts as Strings, the colour legend and the list of Seat objects. It is
 * not Serializable, though the Points and Seat objects it holds are.
 */
package com.fentanor.com.fentanor.model;

import java.util.ArrayList;

public class SeatDetails {
    private ArrayList<Points> bording_points;
    private ArrayList<Points> dropping_points;
    /**
     * Kept as Strings, so laying out a grid needs both parsed, which throws NumberFormatException
     * on null or non-numeric text.
     */
    private  String column_no,row_no;
    private ColorCodeDetails colourCodeDetails;
    private ArrayList<Seat> seatstructure_details;

    /**
     * Leaves all six fields null, so callers must set the lists before iterating them.
     */
    public SeatDetails()
    {}
    /**
     * Takes column_no before row_no. All lists are stored by reference, not copied.
     */
    public SeatDetails(ArrayList<Points> bording_points, ArrayList<Points> dropping_points, String column_no, String row_no, ColorCodeDetails colourCodeDetails, ArrayList<Seat> seatstructure_details) {
        this.bording_points = bording_points;
        this.dropping_points = dropping_points;
        this.column_no = column_no;
        this.row_no = row_no;
        this.colourCodeDetails = colourCodeDetails;
        this.seatstructure_details = seatstructure_details;
    }

    public ArrayList<Points> getBording_points() {
        return bording_points;
    }

    public void setBording_points(ArrayList<Points> bording_points) {
        this.bording_points = bording_points;
    }

    public ArrayList<Points> getDropping_points() {
        return dropping_points;
    }

    public void setDropping_points(ArrayList<Points> dropping_points) {
        this.dropping_points = dropping_points;
    }

    public String getColumn_no() {
        return column_no;
    }

    public void setColumn_no(String column_no) {
        this.column_no = column_no;
    }

    public String getRow_no() {
        return row_no;
    }

    public void setRow_no(String row_no) {
        this.row_no = row_no;
    }

    public ColorCodeDetails getColourCodeDetails() {
        return colourCodeDetails;
    }

    public void setColourCodeDetails(ColorCodeDetails colourCodeDetails) {
        this.colourCodeDetails = colourCodeDetails;
    }

    /**
     * Returns the stored list itself, so adding or removing seats through it changes this
     * SeatDetails.
     */
    public ArrayList<Seat> getSeatstructure_details() {
        return seatstructure_details;
    }

    public void setSeatstructure_details(ArrayList<Seat> seatstructure_details) {
        this.seatstructure_details = seatstructure_details;
    }
}
