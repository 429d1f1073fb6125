/*
 * Serializable record of one coach schedule: identifiers and SKUs for the coach, seat plan and
 * company, the route with its start and end counters, departure and arrival times as strings, a
 * count of available seats, a list of seat type ids and a list of Fares. All data enters through
 * the long constructor or the setters and leaves through the getters or toString, and no method
 * checks or converts a value. The lists are held by reference, so a caller that changes a list it
 * passed in or got back also changes this Bus.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Bus implements Serializable{

/**
 * Every field except avalableSeats and the two lists is a String, and no time or id is parsed in
 * this class.
 */
private String coachconfig_id;
    private String coachSeatplanId;
    private String coachconfig_sku;
    private String coach_no;
    private String coach_type;
    private String seatplan_sku;
    private String company_name;
    private String company_sku;
    private String route_name;
    private String start_counter;
    private String end_counter;
    private String arrival_time;
    private String departure_time;
    /**
     * Holds 0 after the no-argument constructor, and nothing in this class keeps it in step with
     * any seat list.
     */
    private int avalableSeats;
    private ArrayList<String> seat_types_id;
    private ArrayList<Fares> fares;
/**
 * Leaves every String and list null and avalableSeats at 0, so code that reads getFares or
 * getSeat_types_id after this constructor must handle null.
 */
public Bus()
{}
    /**
     * Parameter order differs from field order: the int and the two lists come first, then the
     * thirteen Strings in declaration order. Because those are all String, swapping two of them
     * still compiles and stores the values under the wrong fields.
     */
    public Bus(int avalableSeats, ArrayList<String> seat_types_id, ArrayList<Fares> fares, String coachconfig_id,
     String coachSeatplanId, String coachconfig_sku, String coach_no, String coach_type,  String seatplan_sku,
    String company_name,  String company_sku, String route_name, String start_counter,
    String end_counter, String arrival_time,  String departure_time) {
        this.avalableSeats = avalableSeats;
        this.seat_types_id = seat_types_id;
        this.fares = fares;
        this.coachconfig_id = coachconfig_id;
        this.coachSeatplanId = coachSeatplanId;
        this.coachconfig_sku = coachconfig_sku;
        this.coach_no = coach_no;
        this.coach_type = coach_type;
        this.seatplan_sku = seatplan_sku;
        this.company_name = company_name;
        this.company_sku = company_sku;
        this.route_name = route_name;
        this.start_counter = start_counter;
        this.end_counter = end_counter;
        this.arrival_time = arrival_time;
        this.departure_time = departure_time;
    }

    public int getAvalableSeats() {
        return avalableSeats;
    }

    public void setAvalableSeats(int avalableSeats) {
        this.avalableSeats = avalableSeats;
    }

    public ArrayList<String> getSeat_types_id() {
        return seat_types_id;
    }

    public void setSeat_types_id(ArrayList<String> seat_types_id) {
        this.seat_types_id = seat_types_id;
    }

    public ArrayList<Fares> getFares() {
        return fares;
    }

    /**
     * Replaces the reference. Serialising a Bus whose fares list is not null needs every Fares
     * element to be Serializable, or writeObject throws NotSerializableException.
     */
    public void setFares(ArrayList<Fares> fares) {
        this.fares = fares;
    }

    public String getCoachconfig_id() {
        return coachconfig_id;
    }

    public void setCoachconfig_id(String coachconfig_id) {
        this.coachconfig_id = coachconfig_id;
    }

    public String getCoachSeatplanId() {
        return coachSeatplanId;
    }

    public void setCoachSeatplanId(String coachSeatplanId) {
        this.coachSeatplanId = coachSeatplanId;
    }

    public String getCoachconfig_sku() {
        return coachconfig_sku;
    }

    public void setCoachconfig_sku(String coachconfig_sku) {
        this.coachconfig_sku = coachconfig_sku;
    }

    public String getCoach_no() {
        return coach_no;
    }

    public void setCoach_no(String coach_no) {
        this.coach_no = coach_no;
    }

    public String getCoach_type() {
        return coach_type;
    }

    public void setCoach_type(String coach_type) {
        this.coach_type = coach_type;
    }

    public String getSeatplan_sku() {
        return seatplan_sku;
    }

    public void setSeatplan_sku(String seatplan_sku) {
        this.seatplan_sku = seatplan_sku;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_sku() {
        return company_sku;
    }

    public void setCompany_sku(String company_sku) {
        this.company_sku = company_sku;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getStart_counter() {
        return start_counter;
    }

    public void setStart_counter(String start_counter) {
        this.start_counter = start_counter;
    }

    public String getEnd_counter() {
        return end_counter;
    }

    public void setEnd_counter(String end_counter) {
        this.end_counter = end_counter;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    /**
     * Puts avalableSeats and the two lists first, matching the constructor, and wraps each String
     * field in single quotes. Null fields print as null, and each list prints through its
     * elements' own toString.
     */
    @Override
    public String toString() {
        return "Bus{" +
                "avalableSeats=" + avalableSeats +
                ", seat_types_id=" + seat_types_id +
                ", fares=" + fares +
                ", coachconfig_id='" + coachconfig_id + '\'' +
                ", coachSeatplanId='" + coachSeatplanId + '\'' +
                ", coachconfig_sku='" + coachconfig_sku + '\'' +
                ", coach_no='" + coach_no + '\'' +
                ", coach_type='" + coach_type + '\'' +
                ", seatplan_sku='" + seatplan_sku + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_sku='" + company_sku + '\'' +
                ", route_name='" + route_name + '\'' +
                ", start_counter='" + start_counter + '\'' +
                ", end_counter='" + end_counter + '\'' +
                ", arrival_time='" + arrival_time + '\'' +
                ", departure_time='" + departure_time + '\'' +
                '}';
    }
}
