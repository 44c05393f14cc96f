/*
 * Shows a horizontal strip of community records above a two-column grid of design cases; each list
 * is loaded by a JSON POST through the shared OkHttp client. initData fires both requests once,
 * and the grid request is repeated with the next page whenever the refresh layout asks for more.
 * Each successful response is parsed with Gson on the callback thread and stored in a field. A
 * Runnable posted on mHandler then applies that field to its adapter. The grid Runnable reads
 * mPage when it runs, and the value decides whether it replaces the grid's rows or appends to
 * them.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.activity.CaseDetailActivity;
import com.beldador.renovation.activity.ColumnActivity;
import com.beldador.renovation.adapter.CaseListAdapter;
import com.beldador.renovation.adapter.RecordsListAdapter;
import com.beldador.renovation.been.CaseListBeen;
import com.beldador.renovation.been.CaseRequestBeen;
import com.beldador.renovation.been.Discovery;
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

public class CaseFragment extends BaseFragment {

    private RecyclerView mRecycleView;
    private RecordsListAdapter mRecordsListAdapter;
    private CaseListAdapter mAdapter;
    private List<CaseListBeen.RecordsBean> mRecords;
    private Handler mHandler;
    /**
     * Zero-based index of the last grid page requested. A value of 0 means the first load, and
     * anything higher means a load-more.
     */
    private int mPage = 0;
    private SmartRefreshLayout mRefreshLayout;
    private Handler mHandlerH;
    private List<Discovery.RecordsBean> mRecordsBeans;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A no-argument Handler is bound to the looper of the thread running initView, so posted
        // Runnables run there instead of on OkHttp's callback thread.
        mHandler = new Handler();
        mHandlerH = new Handler();

        mRecycleView = view.findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        mRecordsListAdapter = new RecordsListAdapter(R.layout.records_list_item);
        mRecordsListAdapter.bindToRecyclerView(mRecycleView);
        mRecordsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Discovery.RecordsBean item = mRecordsListAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ColumnActivity.class);
                intent.putExtra("title", item.getTitle());
                // The id goes out as a String extra by concatenation onto an empty string.
                intent.putExtra("id", "" + item.getId());
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // GridLayoutManager is a LinearLayoutManager subclass, so this declared type compiles
        // while the grid still lays out two columns.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CaseListAdapter(R.layout.case_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CaseListBeen.RecordsBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
            intent.putExtra("id", "" + item.getDesign_case_id());
            startActivity(intent);

        });

        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. A failed request steps it back in
                // onFailure, so the next load-more asks for the same page again.
                mPage = mPage + 1;
                getData(mPage);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material;
    }

    @Override
    protected void initData() {
        getHData();
        getData(mPage);
    }

    Runnable runnableUiV = new Runnable() {
        @Override
        public void run() {
            // mPage is read when this runs, not when the request was made. After the first load
            // (page 0), setNewData replaces the rows. After a load-more to page 1, 2 and so on,
            // the new page is appended with addData.
            if (mPage > 0) {
                mAdapter.addData(mRecords);
                mAdapter.notifyDataSetChanged();
                // finishLoadmore runs on both branches, so the load-more indicator ends once data
                // is applied.
                mRefreshLayout.finishLoadmore();
            } else {
                mAdapter.setNewData(mRecords);
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();

            }

        }
    };

    private void getData(int page) {
        CaseRequestBeen requestBeen = new CaseRequestBeen();
        // For the second page, the body holds page_index 1 and page_size 10, plus the fixed city
        // and sort values, serialized by Gson.
        requestBeen.setPage_index(page);
        requestBeen.setCity("上海");
        requestBeen.setSort(6);
        requestBeen.setPage_size(10);
        Gson gson = new Gson();
        String json = gson.toJson(requestBeen);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        // enqueue runs the call asynchronously. This method returns at once, and the result
        // arrives later in one of the two callbacks.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("http://zxtt.jia.com/design-case/list").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
                // A failed load-more gives its page back and ends the load-more indicator.
                if (page > 0) {
                    mPage--;
                }
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed whether or not the
                // call succeeded.
                String string = response.body().string();
                // An error status is handled as a failed request.
                if (!response.isSuccessful()) {
                    // Routing through onFailure reuses its toast, its page rollback and its
                    // indicator reset.
                    onFailure(call, new IOException(response.message()));
                    return;
                }

                CaseListBeen caseListBeen = gson.fromJson(string, CaseListBeen.class);
                // The parsed records reach runnableUiV through this field, which the Runnable
                // reads after the post.
                mRecords = caseListBeen.getRecords();

                // Posting moves the adapter update off the network callback onto mHandler's
                // thread.
                mHandler.post(runnableUiV);
            }
        });
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            // Replaces the strip's rows with the latest community records.
            mRecordsListAdapter.setNewData(mRecordsBeans);

        }
    };

    private void getHData() {
        RequestBeen requestBeen = new RequestBeen();
        // The strip asks for page 0 with a page size of 20, and nothing here requests later pages.
        requestBeen.setPage_index(0);
        requestBeen.setPage_size(20);
        Gson gson = new Gson();
        String json = gson.toJson(requestBeen);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("http://zxtt.jia.com/forum/community/search").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only shows a toast; the strip stays as it was.
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // An error status is handled as a failed request.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                Discovery discovery = gson.fromJson(string, Discovery.class);
                mRecordsBeans = discovery.getRecords();
                // This goes through the same handler as the grid update, so both updates run on
                // one thread in the order they were posted.
                mHandler.post(runnableUi);
            }
        });

    }
}
