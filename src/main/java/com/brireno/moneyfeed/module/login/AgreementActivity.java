/*
 * Sets the layout and the light status bar, binds the views with ButterKnife, then fills the title
 * and loads the page named in the intent. onDestroy frees the web view before the base teardown.
 */
package com.brireno.moneyfeed.module.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.utils.StatusBarUtils;
import com.brireno.moneyfeed.utils.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 协议: shows the extra "title" and loads the extra "url"; the toolbar's back finishes.
 */
public class AgreementActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        StatusBarUtils.setYtfLightStatusBar(this);
        // Binding needs the content view set above, since the views are looked up in it.
        ButterKnife.bind(this);

        tvTitle.setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With a client set, links open inside this web view rather than being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
