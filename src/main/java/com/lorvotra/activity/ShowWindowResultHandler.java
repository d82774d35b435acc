package com.lorvotra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;

import com.lorvotra.R;
import com.lorvotra.interfaces.BaseHandler;

import org.json.JSONObject;

/** Shows the show window that came (response code 0) in a dialog over the activity, while it is open. */
final class ShowWindowResultHandler extends BaseHandler {

    ShowWindowResultHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg, Object owner) {
        Activity activity = (Activity) owner;
        if (msg.what == 0 && msg.obj instanceof JSONObject && !activity.isFinishing()) {
            JSONObject window = (JSONObject) msg.obj;
            new AlertDialog.Builder(activity).setTitle(window.optString("title"))
                    .setMessage(window.optString("content")).setPositiveButton(R.string.show_window_ok, null).show();
        }
    }
}
