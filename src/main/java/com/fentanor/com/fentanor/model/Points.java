/*
 * Serializable stop on a route: a reporting branch id, a counter name, and reporting, schedule and
 * dropping times. All five are Strings set together by the constructor.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class Points implements Serializable {
    private String reporting_branch_id;
    private String counter_name;
    private String reporting_time;
    private String schedule_time;
    private String droping_time;

    /**
     * All five parameters are Strings in field order. Swapping two of the three times still
     * compiles, and no time is parsed or compared here.
     */
    public Points(String reporting_branch_id, String counter_name, String reporting_time, String schedule_time, String droping_time) {
        this.reporting_branch_id = reporting_branch_id;
        this.counter_name = counter_name;
        this.reporting_time = reporting_time;
        this.schedule_time = schedule_time;
        this.droping_time = droping_time;
    }

    public String getReporting_branch_id() {
        return reporting_branch_id;
    }

    public void setReporting_branch_id(String reporting_branch_id) {
        this.reporting_branch_id = reporting_branch_id;
    }

    public String getCounter_name() {
        return counter_name;
    }

    public void setCounter_name(String counter_name) {
        this.counter_name = counter_name;
    }

    /**
     * Returned as the stored text. Comparing or sorting by time needs the caller to parse it,
     * because String order does not match time order for every format.
     */
    public String getReporting_time() {
        return reporting_time;
    }

    public void setReporting_time(String reporting_time) {
        this.reporting_time = reporting_time;
    }

    public String getSchedule_time() {
        return schedule_time;
    }

    public void setSchedule_time(String schedule_time) {
        this.schedule_time = schedule_time;
    }

    public String getDroping_time() {
        return droping_time;
    }

    public void setDroping_time(String droping_time) {
        this.droping_time = droping_time;
    }
}
