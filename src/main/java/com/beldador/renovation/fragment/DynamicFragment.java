/*
 * Shows a paged vertical list of records, filled by JSON POST requests through the shared OkHttp
 * client; the refresh layout's load-more gesture asks for the next page. getVData builds each
 * request. Its callback parses the reply with Gson, keeps the records in mRecordsV and posts
 * runnableUiV on mHandlerV, which replaces or appends rows depending on mPage. A community id from
 * the fragment arguments, when present, is added to the query.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.activity.ColumnDetailActivity;
import com.beldador.renovation.adapter.HomeVerticalListAdapter;
import com.beldador.renovation.been.HomeVerticalBeen;
import com.beldador.renovation.been.RequestBeen;
import com.beldador.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DynamicFragment extends BaseFragment {

    private HomeVerticalListAdapter mAdapterV;
    private Handler mHandlerV;
    private List<HomeVerticalBeen.RecordsBean> mRecordsV;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Zero-based page counter shared by the load-more listener, the failure callback and
     * runnableUiV.
     */
    private int mPage = 0;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Bound to the looper of the thread running initView, so runnableUiV updates the adapter
        // there instead of on OkHttp's callback thread.
        mHandlerV = new Handler();
        RecyclerView recyclerView = view.findViewById(R.id.recycleView_vertical);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapterV = new HomeVerticalListAdapter(R.layout.vertical_list_item);
        mAdapterV.bindToRecyclerView(recyclerView);
        mAdapterV.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeVerticalBeen.RecordsBean item = mAdapterV.getItem(position);
                Intent intent = new Intent(getActivity(), ColumnDetailActivity.class);
                // Both id and title become Strings by concatenation onto an empty string, so a
                // null title shows as the text "null".
                intent.putExtra("id", "" + item.getId());
                intent.putExtra("title", "" + item.getTitle());
                startActivity(intent);
            }
        });
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so that runnableUiV sees a value above 0 and
                // appends; onFailure steps it back if the request fails.
                mPage = mPage + 1;
                getVData(mPage);
            }
        });
    }

    @Override
    protected void initData() {
        getVData(mPage);
    }

    Runnable runnableUiV = new Runnable() {
        @Override
        public void run() {
            // On the first load mPage is still 0, so setNewData replaces the list. The first
            // load-more sets it to 1, and addData appends that page below the first.
            if (mPage > 0) {
                mAdapterV.addData(mRecordsV);
                mAdapterV.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadmore();
            } else {
                mAdapterV.setNewData(mRecordsV);
                mAdapterV.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    };

    private void getVData(int page) {
        RequestBeen requestBeen = new RequestBeen();
        requestBeen.setPage_index(page);
        requestBeen.setPage_size(10);
        // Set only inside ColumnActivity, which passes its community's id.
        requestBeen.setCommunity_id(getArguments() == null ? null : getArguments().getString("id"));
        Gson gson = new Gson();
        String json = gson.toJson(requestBeen);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The call is asynchronous; the result comes back in onFailure or onResponse.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("http://zxtt.jia.com/forum/note/index/search").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
                // Ends the load-more indicator on failure too, so it does not stay shown, and gives
                // a failed load-more's page back.
                if (page > 0) {
                    mPage--;
                }
                mSmartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed in both cases.
                String string = response.body().string();
                // An error status is handled as a failed request.
                if (!response.isSuccessful()) {
                    // Routing through onFailure reuses its toast, page rollback and indicator
                    // reset.
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                HomeVerticalBeen homeVerticalBeen = gson.fromJson(string, HomeVerticalBeen.class);
                // The records reach the handler's thread through this field.
                mRecordsV = homeVerticalBeen.getRecords();
                mHandlerV.post(runnableUiV);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
}
