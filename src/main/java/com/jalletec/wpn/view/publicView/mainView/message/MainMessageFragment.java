/*
 * Shows stored messages as a list. On each view creation it asks the StorageTool for records whose
 * type is "Message" and turns each record's free1 value into a MessageObject. It then binds that
 * list to a ListView through an anonymous BaseAdapteraModel subclass. initData must run before
 * initView, because initAdapter hands messageList to the adapter. Each row gets its content, time,
 * a type icon and label, and a rounded light background.
 */
package com.jalletec.wpn.view.publicView.mainView.message;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.db.DataBaseObject;
import com.jalletec.wpn.util.MessageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMessageFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView tv_title;
    private ListView list_message;
    private BaseAdapteraModel baseAdapteraModel;
    private SimpleAdapter simpleAdapter;

    // 数据源
    private List<MessageObject> messageList;
    List<Map<String, Object>> data = new ArrayList<>();
    private Context mContext;
    private StorageTool storageTool;
    /** 系统恢复界面时使用 */
    public MainMessageFragment() {
        this(StorageTool.getStorageTool(com.jalletec.wpn.ApplicationEx.getContext()));
    }

    public MainMessageFragment(StorageTool storageTool) {
        // The context comes from the StorageTool rather than from the hosting activity, so the
        // adapter inflates rows with that context.
        this.mContext = storageTool.getContext();
        this.storageTool = storageTool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_message_view, container, false);
        // Order matters: initAdapter passes messageList to the adapter, so the list must already
        // be built when initView runs.
        initData();
        initView();
        return view;
    }

    public void initData() {
        // The list is replaced on every call, so recreating the view queries again and does not
        // append duplicate rows. Because it is assigned before the null check, a failed query
        // leaves an empty list rather than null.
        messageList = new ArrayList<>();
        Map cMap = new HashMap();
        cMap.put("type", "Message"); // 查询固定类型为消息类型的数据
        List<DataBaseObject> list =   storageTool.findAllByObject(cMap);
        // A null query result leaves the list empty, and the ListView shows no rows.
        if (list == null) return;
        for (DataBaseObject item : list) {
            MessageObject message = new MessageObject();
            message.setMessageContent(item.getFree1());
            message.setMessageTime("2020年7月11日");
            // Every record gets type 1, so each row takes the first branch in getView: the person
            // icon and the personnel label.
            message.setMessageType(1);
            messageList.add(message);
        }
    }
    public void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        list_message = view.findViewById(R.id.list_message);
        initAdapter();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }

    public void initAdapter() {
         baseAdapteraModel = new BaseAdapteraModel(mContext, R.layout.main_message_item, messageList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row view comes from the base adapter. Its children are then fetched through
                // ViewHolder.get by id and filled from the message at this position.
                View view = super.getView(position, convertView, parent);
                MessageObject message = messageList.get(position);
                ((TextView) ViewHolder.get(view, R.id.tv_messageContent)).setText(messageList.get(position).getMessageContent());
                ((TextView) ViewHolder.get(view, R.id.tv_messageTime)).setText(messageList.get(position).getMessageTime());
                TextView tv_messageType = (TextView) ViewHolder.get(view, R.id.tv_messageType);
                ImageView imageView = (ImageView) ViewHolder.get(view, R.id.image_messageType);
                // Types 1, 2 and 3 choose the icon and label. Any other value leaves the icon and
                // label views unchanged.
                if (messageList.get(position).getMessageType() == 1) {
                    imageView.setImageResource(R.drawable.person);
                    tv_messageType.setText("人员消息");
                }else if (messageList.get(position).getMessageType() == 2) {
                    imageView.setImageResource(R.drawable.warn);
                    tv_messageType.setText("警告消息");
                } else if(messageList.get(position).getMessageType() == 3) {
                    imageView.setImageResource(R.drawable.abnormal);
                    tv_messageType.setText("紧急消息");
                }
                // The background is applied on every bind, so a recycled row gets a fresh drawable
                // too.
                return setBackGround(view);
            }
        };
        list_message.setAdapter(baseAdapteraModel);
    }

    public View setBackGround(View view) {
        // Each call builds a new drawable with a 20-pixel corner radius and a near-white fill, so
        // no two views share one drawable's state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20.0f);
        drawable.setColor(Color.parseColor("#fcfcfc"));
        view.setBackground(drawable);
        return view;
    }



}
