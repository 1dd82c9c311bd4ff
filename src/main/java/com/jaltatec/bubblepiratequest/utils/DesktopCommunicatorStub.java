/*
 * A desktop ICommunicator that sends nothing: each method only prints its arguments to standard
 * output.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.jaltatec.bubblepiratequest.interfaces.ICommunicator;

public class DesktopCommunicatorStub implements ICommunicator {

    @Override
    public void sendSMS(String text) {
        System.out.println("sendSMS: " + text);
    }

    @Override
    public void sendEmail(String subject, String text) {
        System.out.println("sendEmail subj:<" + subject + "> text:" + text);
    }

    @Override
    public void launchBrowser(String url) {
        // The printed label is "rateGame" whatever URL is passed.
        System.out.println("rateGame, start browser " + url);
    }

}
