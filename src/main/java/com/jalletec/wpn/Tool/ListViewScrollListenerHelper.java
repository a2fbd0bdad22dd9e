/*
 * Adds paging to a ListView: a scroll listener counts a new page each time the last row sits flush
 * with the list's bottom edge, and showTip decides from the latest batch whether more pages may
 * exist. lv_goodsInventory and context must be assigned before bindScrollListener, since it
 * registers on the list and its showTip(null) call builds the footer from context.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.jalletec.wpn.util.SharedStatic;

import java.util.List;

public class ListViewScrollListenerHelper {

    private int rows=5;
    private int page=1;
    private boolean isMaxLength=false;
    ListView lv_goodsInventory;
    Button tip;
    Context context;
    public void bindScrollListener(){
        lv_goodsInventory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /**
                 * 判断是否滑到底部
                 * 当滑到底部时候，底部的索引值 【firstVisibleItem + visibleItemCount】
                 * 等于总共的长度值 totalItemCount
                 */
                if (firstVisibleItem + visibleItemCount==totalItemCount) {
                    /**
                     * 判断最后一个item是否完整显示到列表底部
                     */
                    View lastItemView = lv_goodsInventory.getChildAt(lv_goodsInventory.getChildCount() - 1);
                    if (lastItemView != null) {
                        //lastItemView.getBottom()：获取布局底部y坐标的距离
                        //listView.getHeight()：获取整个布局的高度
                        if (lastItemView.getBottom() == lv_goodsInventory.getHeight()) {
                            // No pages are counted once showTip has seen a short batch; page stays
                            // put until a batch of at least rows items arrives.
                            if(!isMaxLength){
                                page+=1;
                            }

                        }
                    }
                }
            }
        });
        // Starts in the stopped state: with a null list the footer is shown and isMaxLength is set
        // true.
        showTip(null);
    }

    public void showTip(List list){
        // The footer Button is created and attached only on the first call; later calls just
        // change its visibility.
        if(tip==null){
            tip = new Button(context);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv_goodsInventory.addFooterView(tip);
        }
        // A batch of rows (5) or more may be followed by another, so paging resumes; 3 items or a
        // null list mark the end, so the tip shows.
        if(list!=null&&list.size()>=rows){
            isMaxLength=false;
            tip.setVisibility(View.GONE);
        }else {
            isMaxLength=true;
            tip.setVisibility(View.VISIBLE);
        }
    }
}
