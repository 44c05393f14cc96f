/*
 * Shows a paged list of strategy articles fetched as JSON from a remote search endpoint, with
 * pull-to-refresh and load-more. Every fetch goes through getStrategyData, whose OkHttp callback
 * parses the records into mStrategyListBeenRecords and posts strategyRunnable to mHandlerStrategy,
 * which then appends to or replaces the adapter data. mPage is shared by the refresh, load-more
 * and failure paths, and the runnable chooses between append and replace from it alone. Tapping an
 * item opens StrategyWebViewActivity.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.adapter.StrategyListAdapter;
import com.beldador.renovation.been.RequestStrategyBeen;
import com.beldador.renovation.been.StrategyListBeen;
import com.beldador.renovation.been.UrlJson;
import com.beldador.utils.ToastUtils;
import com.beldador.webview.StrategyWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StrategyFragment extends BaseFragment {
    private StrategyListAdapter mStrategyListAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Zero-based index of the last requested page; 0 means the list is replaced, and any higher
     * value means it is appended.
     */
    private int mPage = 0;
    /**
     * Created in initView, so it is bound to that thread's looper; posting strategyRunnable
     * through it moves the adapter update off the OkHttp callback thread.
     */
    private Handler mHandlerStrategy;
    private List<StrategyListBeen.RecordsBean> mStrategyListBeenRecords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mHandlerStrategy = new Handler();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_strategy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mStrategyListAdapter = new StrategyListAdapter(R.layout.strategy_list_item);
        mStrategyListAdapter.bindToRecyclerView(recyclerView);
        mStrategyListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //position 下标  取对应的条目
            StrategyListBeen.RecordsBean item = mStrategyListAdapter.getItem(position);
            String url = item.getLink();
            // Only the part of the link from index 26 on is parsed as JSON, and the URL passed on
            // is the link nested in its data, not the item's raw link.
            UrlJson urlJson = new Gson().fromJson(url.substring(26), UrlJson.class);
            Intent intent = new Intent(getActivity(), StrategyWebViewActivity.class);
            intent.putExtra("url",urlJson.getData().getLink());
            intent.putExtra("title",item.getTitle());
            startActivity(intent);
        });
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0, so the runnable replaces the list instead
                // of appending to it.
                mPage = 0;
                getStrategyData(mPage);
                // Ends the refresh animation as soon as the request is queued, not when its
                // response arrives.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A failed load-more rolls mPage back, so the next one asks for this page again.
                mPage++;
                // Example: after the first page, load-more moves mPage from 0 to 1 and requests
                // page_index 1; on success those records are appended.
                getStrategyData(mPage);
            }
        });
    }

    @Override
    protected void initData() {
        getStrategyData(mPage);
    }

    /**
     * Posts page_index page, page_size 10 and catid 4 as a JSON body; the call is queued and this
     * method returns before any response arrives.
     */
    private void getStrategyData(int page) {

        RequestStrategyBeen requestStrategyBeen=new RequestStrategyBeen();
        requestStrategyBeen.setPage_index(page);
        requestStrategyBeen.setPage_size(10);
        requestStrategyBeen.setCatid(4);
        Gson gson = new Gson();
        String json = gson.toJson(requestStrategyBeen);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url("http://zxtt.jia.com/strategy/article/search").post(requestBody).build();
        // enqueue runs the request on OkHttp's worker threads and delivers both callbacks there,
        // not on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getActivity(),"请求失败,请稍候再试");
                // A failed load-more gives its page back and ends the load-more indicator.
                if (page > 0) {
                    mPage--;
                }
                mSmartRefreshLayout.finishLoadmore();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check; it is a one-shot stream, so a
                // second string() call would fail.
                String string = response.body().string();
                // An error status is handled as a failed request.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                StrategyListBeen strategyListBeen = gson.fromJson(string, StrategyListBeen.class);
                mStrategyListBeenRecords = strategyListBeen.getRecords();
                mHandlerStrategy.post(strategyRunnable);
            }
        });
    }
    Runnable strategyRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads mPage at run time rather than the requested page: after a load-more of page 2,
            // mPage is 2 and the records are appended; after a refresh it is 0 and they replace
            // the list.
            if (mPage > 0) { //上拉加载更多
                mStrategyListAdapter.addData(mStrategyListBeenRecords);
                mStrategyListAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadmore();
            } else {
            mStrategyListAdapter.setNewData(mStrategyListBeenRecords);
            mStrategyListAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    };
}
