/*
 * Lists products in a two-column grid with paging, pull-to-refresh and a title search. getData
 * builds the request from a page number and a title, where an empty title means plain browsing,
 * and parses the reply with Gson. Page 1 replaces the adapter's rows and later pages append to
 * them. Two counters, mPage for browsing and mSearchPage for searching, are picked by whether the
 * search box is empty at the moment of each load. Tapping an item opens CoduitDetailActivity with
 * that product's id.
 */
package com.beldador.conduit.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.base.BaseActivity;
import com.beldador.conduit.adapter.MOreGoodsListAdapter;
import com.beldador.conduit.been.MoreGoodsListBeen;
import com.beldador.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreGoodsListActivity extends BaseActivity {

    private MOreGoodsListAdapter mAdapter;
    private List<MoreGoodsListBeen.ListBean.ProductListBean>  mList;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * mPage and mSearchPage count separately, so browsing and searching each resume from their own
     * page; both start at 1.
     */
    private int mPage = 1;
    private int mSearchPage = 1;
    private EditText mEd_search;

    @Override
    protected int setContentView() {
        return R.layout.activity_more_goods_list;
    }

    @Override
    protected void initView() {

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        mEd_search = findViewById(R.id.ed_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MOreGoodsListAdapter(R.layout.conduit_home_list_item);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MoreGoodsListBeen.ListBean.ProductListBean item = mAdapter.getItem(position);
            Intent intent = new Intent(MoreGoodsListActivity.this, CoduitDetailActivity.class);
            // The id is turned into a string by concatenation because the detail screen reads it
            // with getStringExtra.
            intent.putExtra("id",""+item.getProduct_id());
            startActivity(intent);
        });
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);


        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more advances the counter of the current mode, e.g. browsing after page 1
                // requests page 2 and appends it.
                if (mEd_search.getText().toString().equals("")){
                    mPage++;
                    getData(mPage,"");
                }else {
                    mSearchPage++;
                    getData(mSearchPage,mEd_search.getText().toString().trim());
                }

            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mEd_search.getText().toString().equals("")){
                    mPage = 1;
                    getData(mPage,"");
                    // In both modes the refresh indicator is closed right away, without waiting
                    // for the response.
                    mSmartRefreshLayout.finishRefresh();
                }else {
                    mSearchPage = 1;
                    getData(mSearchPage,mEd_search.getText().toString().trim());
                    mSmartRefreshLayout.finishRefresh();
                }

            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    /**
     * Searching only resets mSearchPage; mPage keeps its browse position.
     */
    private void search(){
        String trim = mEd_search.getText().toString().trim();
        // A new search starts again from its first page.
        mSearchPage = 1;
        getData(mSearchPage,trim);
    }

    @Override
    protected void initData() {
        getData(mPage,"");
    }

    private void getData(int page,String title){
        String url = "";
        // An empty title requests the unfiltered list, leaving the title, cid and company_id
        // parameters empty.
        if (title.equals("")){
            url = "http://zggd.m.huisou.com/apps/product/index?title=&cid=&company_id=&page=" + page;
        }else {
            // Only title searches clear the last loaded list, of which the adapter holds a copy;
            // mList is null until the first successful response.
            if (mList != null) {
                mList.clear();
            }
            // Uri.encode percent-encodes the keyword so spaces and non-ASCII characters stay valid
            // in the query, e.g. "a b" becomes "a%20b".
            url = "http://zggd.m.huisou.com/apps/product/index?title=" + Uri.encode(title) + "&cid=&company_id=&page=" + page;
        }

        Okhttp.get(url, new HashMap<>(), new Okhttp.Objectcallback() {
            @Override
            public void onsuccess(String result) {
                MoreGoodsListBeen goodsListBeen = new Gson().fromJson(result, MoreGoodsListBeen.class);
                String code = goodsListBeen.getCode();
                // Only the reply code "40000" counts as success; any other code leaves mList and
                // the adapter as they were.
                if (code.equals("40000")){
                    mList = goodsListBeen.getList().getProduct_list();
                    // Page 1 replaces every row; an empty page 1 shows the toast and leaves the
                    // rows already on screen.
                    if (page == 1){
                        if (mList.size() == 0){
                            ToastUtils.show(MoreGoodsListActivity.this,"没搜到相关产品,请换个关键词");
                        }else {
                            mAdapter.setNewData(new ArrayList<>(mList));
                        }
                    }else {
                        // Later pages are appended below the rows already shown, and the load-more
                        // indicator is closed.
                        mAdapter.addData(mList);
                        mSmartRefreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    if (title.equals("")) {
                        mPage--;
                    } else {
                        mSearchPage--;
                    }
                }
                mSmartRefreshLayout.finishLoadmore();
            }
        });
    }
}
