/*
 * Outgoing actions: send an SMS, send an email with subject and body, or open a URL.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ICommunicator {
	
	public void sendSMS(String msg);

	public void sendEmail(String subject, String body);

	public void launchBrowser(String url);
}
