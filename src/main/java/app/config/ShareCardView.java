/*
 * Share card that shows virus, privacy and junk figures from ShareCardData. createView inflates
 * the layout and fills the three text views straight away. initView wires the OK button to report
 * a share result, share share_app.png from the file cache, and then call onAction, which does
 * nothing here.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivik.booster.security.R;

import dr.security.drlibrary.LibConstants;

public class ShareCardView extends BaseCardView<ShareCardData> {

    public ShareCardView(Context context, ShareCardData data) {
        super(context, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAction() {

    }

    @Override
    public void initView() {

        rootView.findViewById(R.id
                .btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsReporter.reportDealResult(LibConstants.AnalyseDealResultEnum.SHARE);
                CommonUtils.share(context, FileCache.getInstance()
                        .getDirectory().getFile("share_app.png"), "message", "title", "subject", context.getString
                        (R.string.share_title));
                onAction();
            }
        });
    }

    @Override
    protected void createView(ViewGroup parent) {
        // The figures are set while the view is inflated, from the data passed in at construction.
        // The formatted junk number and unit strings are joined with nothing added between them.
        rootView = inflater.inflate(R.layout.item_card_share, parent, false);
        ((TextView) rootView.findViewById(R.id
                .tv_virus)).setText(data.getVirusCount() + "");
        ((TextView) rootView.findViewById(R.id
                .tv_private)).setText(data.getPrivacyCount() + "");
        ((TextView) rootView.findViewById(R.id
                .tv_junk)).setText(CommonUtils.formatSizeNumber(data
                .getJunkSize()) + CommonUtils.formatSizeUnit(data
                .getJunkSize()));
    }
}
