/*
 * Serializable cart entry that keeps one Seat together with the journey date, coach SKU, from and
 * to ids, a seat id, a flag and the service charge, all as Strings.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class Cart implements Serializable{
  private String   jrdate, ccsku, fromid,  toid,  seatid,  flag;
  private Seat seat;
/**
 * Kept as the String that OnSeatSelected reports.
 */
private String serviceCharge;

  /**
   * The seat id is stored both as its own field and inside the Seat. No method here keeps the two
   * equal, so calling setSeat or setSeatid alone can leave them different.
   */
  public Cart(String jrdate, String ccsku, String fromid, String toid, String seatid, String flag, Seat seat,String serviceCharge) {
    this.jrdate = jrdate;
    this.ccsku = ccsku;
    this.fromid = fromid;
    this.toid = toid;
    this.seatid = seatid;
    this.flag = flag;
    this.seat = seat;
    this.serviceCharge=serviceCharge;
  }

  public String getJrdate() {
    return jrdate;
  }

  public void setJrdate(String jrdate) {
    this.jrdate = jrdate;
  }

  public String getCcsku() {
    return ccsku;
  }

  public void setCcsku(String ccsku) {
    this.ccsku = ccsku;
  }

  public String getFromid() {
    return fromid;
  }

  public void setFromid(String fromid) {
    this.fromid = fromid;
  }

  public String getToid() {
    return toid;
  }

  public void setToid(String toid) {
    this.toid = toid;
  }

  public String getSeatid() {
    return seatid;
  }

  public void setSeatid(String seatid) {
    this.seatid = seatid;
  }

  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public Seat getSeat() {
    return seat;
  }

  public void setSeat(Seat seat) {
    this.seat = seat;
  }

  /**
   * Returned unparsed, so any sum over cart entries must convert it first.
   */
  public String getServiceCharge() {
    return serviceCharge;
  }

  public void setServiceCharge(String serviceCharge) {
    this.serviceCharge = serviceCharge;
  }
}
