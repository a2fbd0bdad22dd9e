/*
 * Builds a RelativeLayout holding a header LinearLayout with fixed centered text and an empty
 * LinearLayout placed under it. The constructor's call to createView creates all these views once,
 * and getView exposes the whole tree.
 */
package com.jalletec.wpn.customView;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Helper_Layout_TopMiddle {
    Context context;

    RelativeLayout parentLayout;
    LinearLayout topLayout;
    LinearLayout middleLayout;


    public Helper_Layout_TopMiddle(Context context){
        this.context = context;
        createView(context);

    }

    public void createView(Context context){
        parentLayout = new RelativeLayout(context);
        parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The ids 1, 2 and 3 are hard-coded. The BELOW rule refers to id 2, so topLayout's id and
        // that rule must change together.
        parentLayout.setId(1);

        topLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setId(2);
        TextView textView = new TextView(context);
        textView.setText("测试");
        textView.setGravity(Gravity.CENTER);
        topLayout.addView(textView);

        middleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams middleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        middleLayout.setLayoutParams(middleLayoutParams);
        middleLayout.setId(3);

        // These rules are added to params objects already set on the views. They still apply
        // because the same objects are changed before the views are added.
        topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        middleLayoutParams.addRule(RelativeLayout.BELOW,2);

        parentLayout.addView(topLayout);
        parentLayout.addView(middleLayout);
    }

    public RelativeLayout getView(){
        return parentLayout;
    }

}
