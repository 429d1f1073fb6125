package com.fentanor.com.fentanor.model;

public class Booked {
}
