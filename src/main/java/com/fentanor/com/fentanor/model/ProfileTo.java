/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package com.fentanor.com.fentanor.model;

public class ProfileTo {
}
