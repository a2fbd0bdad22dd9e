/*
 * Contact-book rows for MUser items, each showing name, department and position, the mobile number
 * and a default head image. A letter header appears above the first row of each run of names that
 * share a first letter from cte.getFirstLetter.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.MUser;
import com.jalletec.wpn.util.ChineseCharToEn;
import com.jalletec.wpn.util.CommonUtil;

public class MUserBookAdapter extends ArrayListAdapter<MUser> {
	ChineseCharToEn cte = new ChineseCharToEn();

	public MUserBookAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MUser item = getItem(position);
		ViewHolder viewHolder;
		if(convertView==null){
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.clerk_book_item_view, null);

			viewHolder = new ViewHolder();

			viewHolder.tv_alpha=(TextView) convertView.findViewById(R.id.tv_alpha);
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.img_user_head=(ImageView) convertView.findViewById(R.id.img_user_head);
			viewHolder.rl_message=(RelativeLayout) convertView.findViewById(R.id.rl_message);
			viewHolder.tv_mobile=(TextView) convertView.findViewById(R.id.tv_mobile);


			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_alpha.setVisibility(View.GONE);
		String zhongwen_pinyin = cte.getFirstLetter(item
				.getName());
		// Starts as a single space so row 0 shows its header whenever its own first letter differs
		// from it. For letters A, A, B the headers appear on rows 0 and 2; the list must be
		// grouped by first letter, or a letter repeats.
		String previous_pinyin = " ";
		if ((position - 1) >= 0) {
			previous_pinyin = cte
					.getFirstLetter(mList.get(
							position - 1).getName());
		}
		if (!previous_pinyin.equals(zhongwen_pinyin)) {
			viewHolder.tv_alpha.setVisibility(View.VISIBLE);
			viewHolder.tv_alpha.setText(zhongwen_pinyin);
		} else {
			viewHolder.tv_alpha.setVisibility(View.GONE);
		}

		// Example: name N, department D and position P give "N [D]P"; an empty department or
		// position is left out.
		StringBuilder builder = new StringBuilder();
		builder.append(""+item.getName()+" ");
		if (CommonUtil.isNotEmpty(item.getDepartment())) {
			builder.append("["+item.getDepartment()+"]");
		}
		if (CommonUtil.isNotEmpty(item.getDPostion())) {
			builder.append(item.getDPostion());
		}
		viewHolder.tv_name.setText(builder.toString());
		try {
			viewHolder.tv_mobile.setText(item.getMobile());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every row gets the same default head drawable.
		viewHolder.img_user_head.setImageResource(R.drawable.common_man_default_head);
		return convertView;
	}

	static class ViewHolder{
		public TextView tv_alpha;
		public TextView tv_name;
		public ImageView img_user_head;
		public RelativeLayout rl_message;
		public TextView tv_mobile;
	}
}
