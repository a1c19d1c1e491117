/*
 * Clickable text span that opens one of two fixed web pages in the browser, chosen by the title it
 * was built with, and draws its text red with no underline.
 */
package com.talnono.dhakad.customs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talnono.dhakad.storage.AppUtils;

public class LinkSpan extends ClickableSpan {

    String title;

    public LinkSpan(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View tv) {
        try {
            Context context;
            String url;
            // Only this title, compared ignoring case, opens the privacy page, and every other
            // title opens the terms page; a null title throws here, and the catch only logs it, so
            // nothing opens.
            if (title.equalsIgnoreCase("Privacy Policy")) {
                context = tv.getContext();
                url = "http://www.app-site.example/matrimony/public/privacy_policy";
            } else {
                context = tv.getContext();
                url = "http://www.app-site.example/matrimony/public/terms_conditions";
            }
            AppUtils.openInBrowser(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.RED);
    }
}
