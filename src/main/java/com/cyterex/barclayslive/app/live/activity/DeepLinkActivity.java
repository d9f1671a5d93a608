package com.cyterex.barclayslive.app.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyterex.barclayslive.app.live.util.Session;

/**
 * Entry of the app's links: a signed-in, remembered user gets the publication opened in the app
 * (through LoginActivity, which hands the link on to NavigationActivity); others get the link in
 * the browser.
 */
public class DeepLinkActivity extends Activity {

    public Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(this);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        new app.live.support.DeepLinkReceiver(this, uri.getLastPathSegment(), uri.toString()).onReceive(this, getIntent());
        finish();
    }

    public Session getSession() {
        return session;
    }

    public void openPublication(String publicationId) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
    }

    public void openInExtBrowser(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void _$$Nest$mopenPublication(DeepLinkActivity activity, String publicationId) {
        activity.openPublication(publicationId);
    }

    public static void _$$Nest$mopenInExtBrowser(DeepLinkActivity activity, Uri uri) {
        activity.openInExtBrowser(uri);
    }
}
