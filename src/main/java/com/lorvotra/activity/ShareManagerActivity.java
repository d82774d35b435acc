package com.lorvotra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.share.facebook.FacebookShare;

/**
 * The share screen: the text to share for one item and a button that publishes it to Facebook. Extras:
 * source_page and source_module (where the share started), share_item_id and share_text.
 */
public class ShareManagerActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_SOURCE_PAGE = "source_page";
    public static final String EXTRA_SOURCE_MODULE = "source_module";
    public static final String EXTRA_SHARE_ITEM_ID = "share_item_id";
    public static final String EXTRA_SHARE_TEXT = "share_text";

    String sourcePage;
    String sourceModule;
    String shareItemId;
    private String shareText;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_share_manager);
        Intent intent = getIntent();
        sourcePage = intent.getStringExtra(EXTRA_SOURCE_PAGE);
        sourceModule = intent.getStringExtra(EXTRA_SOURCE_MODULE);
        shareItemId = intent.getStringExtra(EXTRA_SHARE_ITEM_ID);
        shareText = intent.getStringExtra(EXTRA_SHARE_TEXT);
        ((TextView) findViewById(R.id.share_text)).setText(shareText);
        findViewById(R.id.share_facebook).setOnClickListener(this);
    }

    /** Publishes the text to Facebook, with a progress dialog until FacebookShareListener hears back. */
    @Override
    public void onClick(View v) {
        progress = ProgressDialog.show(this, null, getString(R.string.share_publishing));
        new FacebookShare().publish(shareText, new FacebookShareListener(this));
    }

    void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
