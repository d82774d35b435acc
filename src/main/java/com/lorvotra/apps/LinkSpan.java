/*
 * Draws text as an underlined link in the paint's link color. On a tap it first notifies the
 * RecommendPanel, then opens the URL with an ACTION_VIEW intent.
 */
package com.lorvotra.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvotra.util.ErrorLogger;

/**
 * 描述：超级链接Spanable
 */
public final class LinkSpan extends ClickableSpan {
	final RecommendPanel adapter;
    private String url = "";
    Context context;

    public LinkSpan(RecommendPanel adapter, Context context, String url) {
        this.adapter = adapter;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        try {
            // onLinkClicked runs before the URL is parsed, so the panel is notified even when
            // opening the link fails.
            adapter.onLinkClicked();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // This key is the one Browser.EXTRA_APPLICATION_ID names; a browser that honors it
            // opens this app's links in the same window.
            intent.putExtra("com.android.browser.application_id", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        // 设置文本颜色
        ds.setUnderlineText(true);
        // 设置下划线
    }

}
