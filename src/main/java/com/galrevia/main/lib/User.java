/*
 * Holds a user's account details and unread notification count as public fields.
 */
package com.galrevia.main.lib;

public class User {
	public int id;
	public String username, password, cardNumber, membertype, name, expDate;
	public int unreadNotifications;
}
