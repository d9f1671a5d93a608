package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.manager.AnalystManager;
import com.cyterex.barclayslive.app.live.ui.magazine.AnalystBioView;
import com.cyterex.barclayslive.app.live.ui.magazine.AnalystHeaderView;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.AnalystClickListener2;
import app.live.support.AnalystClickListener3;
import app.live.support.AnalystPublicationClickListener;
import app.live.support.AnalystResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * An analyst's page: the header with name, photo and biography, then the analyst's publications.
 * The analyst is asked for by the address that opened the page; a failed request can be retried.
 */
public class AnalystFragment extends AbstractPublicationFragment {
    public static final String TAG = AnalystFragment.class.getSimpleName();

    /** Opens the item that was chosen. */
    public interface ActionHandler {
        void handleAction(Object item);
    }

    public AnalystManager analystManager;
    /** The address the analyst is asked from. */
    public String analystId;
    public String analystName;
    public String trackingId;
    public Cancellable pendingRequest;
    public SuccessListener successListener;
    public ErrorListener errorListener;
    public JSONArray articles;
    public AnalystHeaderView headerView;
    public NetworkImageView analystImage;
    public View bioButton;
    public AnalystBioView bioPopup;
    public View retryButton;
    public ListView publicationList;
    public final List<Publication> publications = new ArrayList<>();
    public Object currentItem;
    public ActionHandler actionHandler = item -> new AnalystPublicationClickListener(this).onPublicationClick((Publication) item);

    public void setUrl(String url) {
        analystId = url;
    }

    @Override
    public void setContentUrl(String url) {
        setUrl(url);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setSubtitleText(String subtitle) {
        setSubtitle(subtitle);
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
        if (analystId == null) {
            analystId = summary;
        }
    }

    public void setAnalystName(String name) {
        analystName = name;
    }

    @Override
    public String getTitle() {
        return analystName != null ? analystName : title != null ? title : getString(R.string.action_header_analysts);
    }

    public void refreshTitle() {
        refreshActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analystManager = new AnalystManager(getActivity());
        successListener = new AnalystResultListener(this);
        errorListener = error -> {
            pendingRequest = null;
            if (retryButton != null) {
                retryButton.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = new AnalystHeaderView(getActivity());
        root.addView(headerView);
        analystImage = headerView.photoView;
        bioPopup = new AnalystBioView(getActivity());
        Button bio = new Button(getActivity());
        bio.setText(R.string.analyst_bio_header);
        bio.setOnClickListener(view -> bioPopup.showBeside(view));
        bio.setVisibility(View.GONE);
        bioButton = bio;
        root.addView(bioButton);
        Button retry = new Button(getActivity());
        retry.setText(R.string.button_ok);
        retry.setVisibility(View.GONE);
        retry.setOnClickListener(new AnalystClickListener2(this));
        retryButton = retry;
        root.addView(retryButton);
        publicationList = new ListView(getActivity());
        publicationList.setOnItemClickListener((parent, view, position, id) -> {
            currentItem = publications.get(position);
            new AnalystClickListener3(this).onClick(view);
        });
        root.addView(publicationList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void loadContent() {
        if (analystId != null && pendingRequest == null) {
            showLoading();
            pendingRequest = AnalystManager.requestAnalyst(analystManager, analystId, successListener, errorListener);
        }
    }

    public void showLoading() {
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        showSpinner();
    }

    /** The analyst's articles came with the answer. */
    public void showArticles() {
    }

    /** Lists the publications of the answer. */
    public void showPublication(PublicationDTO publication) {
        publications.clear();
        if (publication.publications != null) {
            publications.addAll(publication.publications);
        }
        List<String> titles = new ArrayList<>();
        for (Publication each : publications) {
            titles.add(each.title);
        }
        publicationList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    public void updateLayout() {
        if (headerView != null && analystName != null) {
            headerView.nameText.setText(analystName);
        }
    }

    public void onDataLoaded() {
        pendingRequest = null;
        hideSpinner();
    }
}
