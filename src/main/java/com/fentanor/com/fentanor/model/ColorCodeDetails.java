/*
 * Groups the seat colour legend: a Sold object, a Booked object, and Available and Blocked as
 * plain Strings. Unlike most models here, it is not Serializable.
 */
package com.fentanor.com.fentanor.model;

public class ColorCodeDetails{

    private Sold soldObj;
    private Booked bookedObj;
    private String Available,Blocked;
    public ColorCodeDetails()
    {}

    public ColorCodeDetails(Sold soldObj, Booked bookedObj, String available, String blocked) {
        this.soldObj = soldObj;
        this.bookedObj = bookedObj;
        this.Available = available;
        this.Blocked = blocked;

    }

    public Sold getSoldObj() {
        return soldObj;
    }

    public void setSoldObj(Sold soldObj) {
        this.soldObj = soldObj;
    }

    public Booked getBookedObj() {
        return bookedObj;
    }

    public void setBookedObj(Booked bookedObj) {
        this.bookedObj = bookedObj;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String available) {
        // No "this." is needed because Java names are case sensitive, so the field Available and
        // the parameter available are different names.
        Available = available;
    }

    public String getBlocked() {
        return Blocked;
    }

    public void setBlocked(String blocked) {
        Blocked = blocked;
    }


}
