/*
 * Connects NewsDetailsFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each id in the source view, checks its type, assigns it to the
 * fragment, and wires the favorite icon and send button to onClickFev and onClickSendComment.
 * unbind undoes all of it, which is why the two clicked views are kept here.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this, so null means the bindings were already released.
     */
    private NewsDetailsFragment target;
    
    private View viewFavorite;
    
    private View viewSendComment;

    /**
     * Every lookup is required: a missing id or a view of another type makes the lookup throw, and
     * the quoted field and method names appear in the error message. The favorite icon is both a
     * field and a click target, so it is found once and then cast.
     */
    public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
        this.target = target;
        target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_news_description1, "field 'tvDescription1'", TextView.class);
        target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_news_description2, "field 'tvDescription2'", TextView.class);
        target.tvDescription3 = Utils.findRequiredViewAsType(source, R.id.tv_news_description3, "field 'tvDescription3'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title_details, "field 'tvTitle'", TextView.class);
        target.tvReporterName = Utils.findRequiredViewAsType(source, R.id.tv_news_reporter_name, "field 'tvReporterName'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time_stamp, "field 'tvDateTime'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_news_city_details, "field 'tvCity'", TextView.class);
        target.tvViewsCount = Utils.findRequiredViewAsType(source, R.id.tv_news_view_count, "field 'tvViewsCount'", TextView.class);
        target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tv_no_comments, "field 'tvNoComments'", TextView.class);
        target.imgNews = Utils.findRequiredViewAsType(source, R.id.iv_news_image, "field 'imgNews'", ImageView.class);
        target.imgNews2 = Utils.findRequiredViewAsType(source, R.id.iv_news_image2, "field 'imgNews2'", ImageView.class);
        target.imgNews3 = Utils.findRequiredViewAsType(source, R.id.iv_news_image3, "field 'imgNews3'", ImageView.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.input_box_chat, "field 'edtComment'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_comments, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_news_details, "field 'mProgressBar'", ProgressBar.class);
        target.layoutNews = Utils.findRequiredViewAsType(source, R.id.layout_news_fragment, "field 'layoutNews'", RelativeLayout.class);
        target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads_news_details, "field 'layoutAds'", RelativeLayout.class);
        target.imgAd = Utils.findRequiredViewAsType(source, R.id.ad_image_in_fragment, "field 'imgAd'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_fev, "field 'imgFev' and method 'onClickFev'");
        target.imgFev = Utils.castView(view, R.id.iv_fev, "field 'imgFev'", ImageView.class);
        viewFavorite = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // finished with the first one, so a fast double tap toggles the favorite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFev();
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_details, "field 'mAdView'", AdView.class);
        // The send button is bound only for its click, so it is looked up but never assigned to a
        // fragment field.
        view = Utils.findRequiredView(source, R.id.send_comment, "method 'onClickSendComment'");
        viewSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendComment();
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Nulling the fields stops the fragment from
     * holding views that are gone, and removing the listeners stops those views from holding the
     * fragment.
     */
    @Override
    public void unbind() {
        NewsDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDescription1 = null;
        target.tvDescription2 = null;
        target.tvDescription3 = null;
        target.tvTitle = null;
        target.tvReporterName = null;
        target.tvDateTime = null;
        target.tvCity = null;
        target.tvViewsCount = null;
        target.tvNoComments = null;
        target.imgNews = null;
        target.imgNews2 = null;
        target.imgNews3 = null;
        target.edtComment = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.layoutNews = null;
        target.layoutAds = null;
        target.imgAd = null;
        target.imgFev = null;
        target.mAdView = null;
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
    }
}
