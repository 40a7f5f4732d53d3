/*
 * Shows the privacy policy URL from resources in a WebView with JavaScript on. UrlLoadingClient
 * loads every link the page follows in that same view and returns true, so navigation stays inside
 * this screen.
 */
package com.lorronex.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		WebView webView1 = (WebView) findViewById(R.id.webView1);
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.setWebViewClient(new UrlLoadingClient());
		webView1.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView1.loadUrl(getString(R.string.privacy_policy_url));

	}
	
	private class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           view.loadUrl(url);
           return true;
        }
     }

}
