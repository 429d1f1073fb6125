/*
 * Serializable holder for one pair of strings, a bank key and a bank value. The constructor sets
 * both together, and each setter can replace one later with no checks.
 */
package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class BankDetails implements Serializable {
    private String bankKey,bankValue;

    public BankDetails(String bankKey, String bankValue) {
        this.bankKey = bankKey;
        this.bankValue = bankValue;
    }

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public String getBankValue() {
        return bankValue;
    }

    public void setBankValue(String bankValue) {
        this.bankValue = bankValue;
    }
}
