/*
 * Shows the web page named by the "url" intent extra under a custom toolbar titled with the
 * "title" extra. onCreate reads the extras first, then sets up the toolbar and loads the page,
 * because both later steps use the stored values. A missing extra leaves the matching field null.
 */
package com.obvivik.booster.security.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.obvivik.booster.security.R;

import app.config.BaseActivity;

public class TermsAndPrivacyActivity extends BaseActivity {

	private String url;
	private String title;
	private WebView webView;
	private Toolbar toolbar;

	@Override
	protected boolean hasCustomToolbar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_privacy);
		readIntentExtras();
		setupToolbar();
		loadContent();
	}


	private void readIntentExtras() {
		Intent intent = getIntent();
		this.url = intent.getStringExtra("url");
		this.title = intent.getStringExtra("title");
	}

	private void setupToolbar() {
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(this.title);
		setSupportActionBar(toolbar);
		// The support action bar is the toolbar installed on the line above, so it is available
		// here to take the back arrow icon.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
	}

	private void loadContent() {
		webView = findViewById(R.id.webview_content);
		webView.loadUrl(url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home arrow, finishes the screen.
		this.finish();
		return super.onOptionsItemSelected(item);
	}
}
