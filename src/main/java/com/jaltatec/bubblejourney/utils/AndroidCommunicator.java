/*
 * Turns the game's share and link actions into Android Intents, each launched from the held
 * activity: an SMS compose view with the text filled in, an email chooser offering mail apps, and
 * a browser view of a URL.
 */
package com.jaltatec.bubblejourney.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jaltatec.bubblepiratequest.interfaces.ICommunicator;

/**
 * ICommunicator on Android: each action starts the Intent of the app that handles it from the
 * activity given.
 */
public class AndroidCommunicator implements ICommunicator {
    private final Activity activity;

    public AndroidCommunicator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void sendSMS(String text) {
        // The bare sms: URI names no recipient, so the user picks one; the text travels in the
        // sms_body extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    @Override
    public void sendEmail(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick which mail app sends, with the subject as its title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    @Override
    public void launchBrowser(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
