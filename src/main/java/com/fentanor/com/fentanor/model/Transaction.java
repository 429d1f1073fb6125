/*
 * Serializable record of one ticket purchase as a flat set of 32 Strings: route, districts,
 * boarding point and schedule, coach and seat, buyer contact details, fare amounts and fees,
 * cancellation, migration and reissue flags with their dates and actors, the ordering user, the
 * company and a seat total. A single 32-argument constructor fills every field. The getters and
 * setters copy values in and out without parsing, checking or deriving anything, so every amount,
 * flag and date stays in whatever text form the caller supplied.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the stream id is computed from the class shape. Adding,
 * removing or retyping a field therefore makes earlier serialized Transaction objects fail to
 * deserialize with InvalidClassException.
 */
public class Transaction implements Serializable{
    /**
     * Every field is a String, including amounts, flags and counts. Nothing here converts them, so
     * arithmetic or comparisons must parse first and handle null.
     */
    private String from_dist_name;
    private String bording_point_title;
    private String buyer_mobile;
    private String buyer_name;
    /**
     * cancellation_fee, commission_amount, fare, fare_discount, migration_fee, original_fare and
     * refund_amount are stored independently; no method checks that fare relates to original_fare
     * and fare_discount.
     */
    private String cancellation_fee;
    private String cancelled_by;
    private String cancelled_date;
    private String coach_no;
    private String commission_amount;
    private String company_id;
    private String fare;
    private String fare_discount;
    /**
     * The four is_ flags are text, not boolean. Any test against them depends on the exact text
     * the caller put in, since no normalising happens here.
     */
    private String is_cancelled;
    private String is_complementary;
    private String is_migrated;
    private String is_reissued;
    private String journey_date;
    private String migration_fee;
    private String ordered_by;
    private String ordered_by_title;
    private String original_fare;
    private String purchase_date;
    private String refund_amount;
    private String route_title;
    private String schedule_title;
    /**
     * seat_id and seat_number_title are separate Strings, and nothing ties them to a Seat object
     * or to each other.
     */
    private String seat_id;
    private String seat_number_title;
    private String ticket_no;
    private String to_dist_name;
    private String buyeremail;
    private String company_name;
    /**
     * Although it holds a count, totalseats is a String, set last in the constructor and never
     * checked against seat_id or seat_number_title.
     */
    private String totalseats;

    /**
     * Parameter order is not field order: it starts with from_dist_name, company_id,
     * cancelled_date, fare, seat_number_title, and ends with seat_id, buyeremail, company_name,
     * totalseats. With 32 adjacent String parameters, a call that swaps two still compiles. For
     * example, passing the fare in the fifth position stores it as seat_number_title, so check
     * each call site against this list when adding or moving a parameter.
     */
    public Transaction(String from_dist_name, String company_id, String cancelled_date, String fare, String seat_number_title, String is_complementary, String commission_amount, String journey_date, String schedule_title, String original_fare, String buyer_mobile, String fare_discount, String ticket_no, String to_dist_name, String refund_amount, String purchase_date, String coach_no, String route_title, String cancellation_fee, String buyer_name, String is_reissued, String is_cancelled, String bording_point_title, String is_migrated, String ordered_by, String ordered_by_title, String cancelled_by, String migration_fee, String seat_id, String buyeremail, String company_name,String totalseats) {
        this.from_dist_name = from_dist_name;
        this.company_id = company_id;
        this.cancelled_date = cancelled_date;
        this.fare = fare;
        this.seat_number_title = seat_number_title;
        this.is_complementary = is_complementary;
        this.commission_amount = commission_amount;
        this.journey_date = journey_date;
        this.schedule_title = schedule_title;
        this.original_fare = original_fare;
        this.buyer_mobile = buyer_mobile;
        this.fare_discount = fare_discount;
        this.ticket_no = ticket_no;
        this.to_dist_name = to_dist_name;
        this.refund_amount = refund_amount;
        this.purchase_date = purchase_date;
        this.coach_no = coach_no;
        this.route_title = route_title;
        this.cancellation_fee = cancellation_fee;
        this.buyer_name = buyer_name;
        this.is_reissued = is_reissued;
        this.is_cancelled = is_cancelled;
        this.bording_point_title = bording_point_title;
        this.is_migrated = is_migrated;
        this.ordered_by = ordered_by;
        this.ordered_by_title = ordered_by_title;
        this.cancelled_by = cancelled_by;
        this.migration_fee = migration_fee;
        this.seat_id = seat_id;
        this.buyeremail = buyeremail;
        this.company_name = company_name;
        // Assigned last to match its final position in the parameter list; every other field is
        // likewise set from the parameter of the same name.
        this.totalseats=totalseats;
    }

    public String getFrom_dist_name() {
        return from_dist_name;
    }

    public void setFrom_dist_name(String from_dist_name) {
        this.from_dist_name = from_dist_name;
    }

    public String getBording_point_title() {
        return bording_point_title;
    }

    public void setBording_point_title(String bording_point_title) {
        this.bording_point_title = bording_point_title;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getCancellation_fee() {
        return cancellation_fee;
    }

    public void setCancellation_fee(String cancellation_fee) {
        this.cancellation_fee = cancellation_fee;
    }

    public String getCancelled_by() {
        return cancelled_by;
    }

    public void setCancelled_by(String cancelled_by) {
        this.cancelled_by = cancelled_by;
    }

    public String getCancelled_date() {
        return cancelled_date;
    }

    public void setCancelled_date(String cancelled_date) {
        this.cancelled_date = cancelled_date;
    }

    public String getCoach_no() {
        return coach_no;
    }

    public void setCoach_no(String coach_no) {
        this.coach_no = coach_no;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(String commission_amount) {
        this.commission_amount = commission_amount;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getFare_discount() {
        return fare_discount;
    }

    public void setFare_discount(String fare_discount) {
        this.fare_discount = fare_discount;
    }

    public String getIs_cancelled() {
        return is_cancelled;
    }

    /**
     * Replaces the flag text without touching cancelled_by, cancelled_date, cancellation_fee or
     * refund_amount. Callers must update those themselves to keep the record consistent.
     */
    public void setIs_cancelled(String is_cancelled) {
        this.is_cancelled = is_cancelled;
    }

    public String getIs_complementary() {
        return is_complementary;
    }

    public void setIs_complementary(String is_complementary) {
        this.is_complementary = is_complementary;
    }

    public String getIs_migrated() {
        return is_migrated;
    }

    public void setIs_migrated(String is_migrated) {
        this.is_migrated = is_migrated;
    }

    public String getIs_reissued() {
        return is_reissued;
    }

    public void setIs_reissued(String is_reissued) {
        this.is_reissued = is_reissued;
    }

    public String getJourney_date() {
        return journey_date;
    }

    public void setJourney_date(String journey_date) {
        this.journey_date = journey_date;
    }

    public String getMigration_fee() {
        return migration_fee;
    }

    public void setMigration_fee(String migration_fee) {
        this.migration_fee = migration_fee;
    }

    public String getOrdered_by() {
        return ordered_by;
    }

    public void setOrdered_by(String ordered_by) {
        this.ordered_by = ordered_by;
    }

    public String getOrdered_by_title() {
        return ordered_by_title;
    }

    public void setOrdered_by_title(String ordered_by_title) {
        this.ordered_by_title = ordered_by_title;
    }

    public String getOriginal_fare() {
        return original_fare;
    }

    public void setOriginal_fare(String original_fare) {
        this.original_fare = original_fare;
    }

    /**
     * Returned as stored. Ordering transactions by purchase or journey date needs parsing, because
     * String order matches time order only for some formats.
     */
    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRoute_title() {
        return route_title;
    }

    public void setRoute_title(String route_title) {
        this.route_title = route_title;
    }

    public String getSchedule_title() {
        return schedule_title;
    }

    public void setSchedule_title(String schedule_title) {
        this.schedule_title = schedule_title;
    }

    public String getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(String seat_id) {
        this.seat_id = seat_id;
    }

    public String getSeat_number_title() {
        return seat_number_title;
    }

    public void setSeat_number_title(String seat_number_title) {
        this.seat_number_title = seat_number_title;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public String getTo_dist_name() {
        return to_dist_name;
    }

    public void setTo_dist_name(String to_dist_name) {
        this.to_dist_name = to_dist_name;
    }

    public String getBuyeremail() {
        return buyeremail;
    }

    public void setBuyeremail(String buyeremail) {
        this.buyeremail = buyeremail;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Returned as text. A caller that needs the number must parse it and handle null, since the
     * constructor accepts either.
     */
    public String getTotalseats() {
        return totalseats;
    }

    public void setTotalseats(String totalseats) {
        this.totalseats = totalseats;
    }
}
